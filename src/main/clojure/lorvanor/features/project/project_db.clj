;; Loads one project row together with its ordered repository paths, and renames a project. The
;; quoted aliases make clojure.java.jdbc return hyphenated keys such as :analysis-timezone.
(ns ^{:doc "The projects table of on-prem: a project as a map of its columns, with the paths of its repositories."}
  lorvanor.features.project.project-db
  (:require [clojure.java.jdbc :as jdbc]))

(def ^:private project-query
  ;; Columns without an alias keep their database names as keys, for example :ticketidpattern and
  ;; :excludecontent.
  (str "SELECT id, name, description, project_owner, analysisplan,"
       " analysis_timezone AS \"analysis-timezone\", analysis_start_date AS \"analysis-start-date\","
       " hotspots_sliding_window_time AS \"hotspots-sliding-window-time\","
       " team_analysis_sliding_window_time AS \"team-analysis-sliding-window-time\","
       " pm_data_sliding_window_time AS \"pm-data-sliding-window-time\", ticketidpattern,"
       " temporal_coupling_strategy AS \"temporal-coupling-strategy\", exclusionfilter, excludecontent,"
       " whitelistcontent, local_path_for_remotes AS \"local-path-for-remotes\""
       " FROM projects WHERE id = ?"))

(defn project-from
  "The project with the id, or nil. The change coupling strategy is a keyword, as the project reads it."
  [db project-id]
  ;; A missing project returns nil before the repository query runs.
  (when-let [project (first (jdbc/query db [project-query project-id]))]
    (-> project
        ;; some-> leaves a null strategy as nil instead of passing nil to keyword.
        (update :temporal-coupling-strategy #(some-> % keyword))
        ;; The paths follow the position column. A project with no repositories gets [].
        (assoc :repo-paths (mapv :path (jdbc/query db ["SELECT path FROM project_repositories WHERE project_id = ? ORDER BY position"
                                                       project-id]))))))

(defn update-name! [db project-id new-name]
  ;; Leaves analytical_units alone. maybe-sync-analytical-unit-name! in project-feature renames the
  ;; unit.
  (jdbc/execute! db ["UPDATE projects SET name = ? WHERE id = ?" new-name project-id]))
