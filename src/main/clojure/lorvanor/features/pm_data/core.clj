;; Asks the database on every call whether the project has any pm_data_configurations row. The
;; provider value itself is not used.
(ns ^{:doc "The project management data of on-prem: a tool connected to a project, which finds the ids of its tickets."}
  lorvanor.features.pm-data.core
  (:require [clojure.java.jdbc :as jdbc]))

(defn pm-data-enabled?
  "Whether a project management tool is connected to the project."
  [db project-id]
  (boolean (seq (jdbc/query db ["SELECT provider FROM pm_data_configurations WHERE project_id = ?" project-id]))))
