-- The tables the analysis queries read: areas (nested by parent_id), the analytical units
-- attached to an area (root_area_id), and the observations of each unit's metrics over time.
CREATE TABLE IF NOT EXISTS analytics_area (
  id BIGINT PRIMARY KEY,
  name VARCHAR(255) NOT NULL,
  parent_id BIGINT REFERENCES analytics_area (id)
);

CREATE TABLE IF NOT EXISTS analytics_analytical_unit (
  id BIGINT PRIMARY KEY,
  name VARCHAR(255) NOT NULL,
  analytical_unit_type VARCHAR(64) NOT NULL,
  root_area_id BIGINT NOT NULL REFERENCES analytics_area (id),
  archived_at TIMESTAMP WITH TIME ZONE,
  deleted_at TIMESTAMP WITH TIME ZONE
);

CREATE TABLE IF NOT EXISTS analytics_observation (
  analytical_unit_id BIGINT NOT NULL REFERENCES analytics_analytical_unit (id),
  metric VARCHAR(255) NOT NULL,
  observed_at TIMESTAMP WITH TIME ZONE NOT NULL,
  observed_value DOUBLE PRECISION NOT NULL,
  PRIMARY KEY (analytical_unit_id, metric, observed_at)
);
