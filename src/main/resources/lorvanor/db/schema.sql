-- The on-prem tables that the project settings, exclusions, rename and legacy privileges read and write.
CREATE TABLE IF NOT EXISTS projects (
  id                                BIGINT AUTO_INCREMENT PRIMARY KEY,
  name                              VARCHAR(255) NOT NULL UNIQUE,
  description                       VARCHAR(4000),
  project_owner                     VARCHAR(255),
  analysisplan                      VARCHAR(255),
  analysis_timezone                 VARCHAR(64),
  analysis_start_date               VARCHAR(32),
  hotspots_sliding_window_time      VARCHAR(32),
  team_analysis_sliding_window_time VARCHAR(32),
  pm_data_sliding_window_time       VARCHAR(32),
  ticketidpattern                   VARCHAR(1000),
  temporal_coupling_strategy        VARCHAR(32),
  exclusionfilter                   VARCHAR(4000),
  excludecontent                    VARCHAR(4000),
  whitelistcontent                  VARCHAR(4000),
  local_path_for_remotes            VARCHAR(1000)
);
--;;
CREATE TABLE IF NOT EXISTS project_repositories (
  project_id BIGINT NOT NULL REFERENCES projects(id) ON DELETE CASCADE,
  position   INT NOT NULL,
  path       VARCHAR(1000) NOT NULL,
  PRIMARY KEY (project_id, position)
);
--;;
CREATE TABLE IF NOT EXISTS pm_data_configurations (
  project_id BIGINT PRIMARY KEY REFERENCES projects(id) ON DELETE CASCADE,
  provider   VARCHAR(64) NOT NULL
);
--;;
CREATE TABLE IF NOT EXISTS analytical_units (
  id         BIGINT AUTO_INCREMENT PRIMARY KEY,
  project_id BIGINT NOT NULL REFERENCES projects(id) ON DELETE CASCADE,
  name       VARCHAR(255) NOT NULL
);
--;;
CREATE TABLE IF NOT EXISTS users (
  id       BIGINT AUTO_INCREMENT PRIMARY KEY,
  username VARCHAR(255) NOT NULL,
  provider VARCHAR(64) NOT NULL,
  UNIQUE (username, provider)
);
