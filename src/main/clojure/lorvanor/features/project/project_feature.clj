;; Queries over project names, and the rename of the analytical unit that carries a project's name.
(ns ^{:doc "The projects of on-prem as a feature: their names, and the analytical units named after them."}
  lorvanor.features.project.project-feature
  (:require [clojure.java.jdbc :as jdbc]))

(defn unique-project-name?
  "Whether no project has the name."
  [db project-name]
  ;; Uniqueness is an SQL equality match, so any name that the database compares as equal counts as
  ;; taken.
  (empty? (jdbc/query db ["SELECT id FROM projects WHERE name = ?" project-name])))

(defn maybe-sync-analytical-unit-name!
  "Gives the project's analytical unit the project's new name, when the unit still has the old one."
  [db project-id old-name new-name]
  ;; The name = old-name condition skips a unit that already has another name. In that case the
  ;; update changes zero rows.
  (jdbc/execute! db ["UPDATE analytical_units SET name = ? WHERE project_id = ? AND name = ?"
                     new-name project-id old-name]))

(defn minimal-all-projects
  "The id and name of every project."
  [db]
  (jdbc/query db ["SELECT id, name FROM projects ORDER BY id"]))
