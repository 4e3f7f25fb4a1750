-- The settings store: the values an owner (a project, say) has of its own, one row a setting, as EDN text.
CREATE TABLE IF NOT EXISTS settings (
  owner_type  VARCHAR(64)  NOT NULL,
  owner_id    BIGINT       NOT NULL,
  setting_key VARCHAR(255) NOT NULL,
  setting_value VARCHAR(8000) NOT NULL,
  PRIMARY KEY (owner_type, owner_id, setting_key)
);
