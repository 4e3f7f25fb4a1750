-- The tables of the access control: user groups and their members, roles and their privileges, and the assignments of
-- roles to a group or a user, globally, on an area or on a project. A row with a predefined_key is a predefined one;
-- predefined roles have no account.
CREATE TABLE IF NOT EXISTS access_control_user_group (
  id             BIGINT AUTO_INCREMENT PRIMARY KEY,
  account_id     BIGINT,
  name           VARCHAR(255) NOT NULL,
  predefined_key VARCHAR(64)
);
--;;
CREATE TABLE IF NOT EXISTS access_control_user_group_member (
  group_id BIGINT NOT NULL REFERENCES access_control_user_group (id) ON DELETE CASCADE,
  user_id  BIGINT NOT NULL,
  PRIMARY KEY (group_id, user_id)
);
--;;
CREATE TABLE IF NOT EXISTS access_control_role (
  id             BIGINT AUTO_INCREMENT PRIMARY KEY,
  account_id     BIGINT,
  name           VARCHAR(255) NOT NULL,
  predefined_key VARCHAR(64)
);
--;;
CREATE TABLE IF NOT EXISTS access_control_role_privilege (
  role_id   BIGINT NOT NULL REFERENCES access_control_role (id) ON DELETE CASCADE,
  privilege VARCHAR(255) NOT NULL,
  PRIMARY KEY (role_id, privilege)
);
--;;
CREATE TABLE IF NOT EXISTS access_control_role_assignment (
  id         BIGINT AUTO_INCREMENT PRIMARY KEY,
  role_id    BIGINT NOT NULL REFERENCES access_control_role (id) ON DELETE CASCADE,
  group_id   BIGINT REFERENCES access_control_user_group (id) ON DELETE CASCADE,
  user_id    BIGINT,
  area_id    BIGINT,
  project_id BIGINT
);
--;;
-- In the analytics database, beside analytics_area: the areas each project of an account is assigned to.
CREATE TABLE IF NOT EXISTS analytics_project_area (
  account_id BIGINT,
  project_id BIGINT NOT NULL,
  area_id    BIGINT NOT NULL
);
