;; rename! runs rename-in-transaction! inside one JDBC transaction, which looks the project up,
;; checks the new name and updates it. The old name it returns decides whether the analytical
;; unit's name is synced afterwards, outside that transaction.
(ns ^{:doc "Giving a project another name, for a configuration document that carries the project's id and another name. It
   changes the name and nothing else of the project, as the classic pages do not: they save the whole configuration
   of the project, which a rename does not need and which would fail for a project whose repository is not there.

   The name stays unique, and the name of the project's analytical unit follows, as it does where the classic pages
   rename it."}
  lorvanor.features.project.project-rename
  (:require [lorvanor.features.project.project-db :as project-db]
            [lorvanor.features.project.project-feature :as project-feature]
            [clojure.java.jdbc :as jdbc]
            [slingshot.slingshot :refer [throw+]]))

(defn- ^{:doc "Changes the name, and answers the name the project had, or nil when it already has the name."}
  rename-in-transaction!
  [tx project-id new-name]
  ;; The project row comes from tx, so the lookup, the uniqueness check and the update all see the
  ;; same transaction.
  (let [{name :name :as project} (project-db/project-from tx project-id)]
    (cond
      (nil? project) (throw+ {:type :project-not-found
                              :message (str "There is no project with id " project-id ".")})
      ;; This runs before the uniqueness check, so asking for the current name returns nil and
      ;; changes nothing.
      (= name new-name) nil
      (not (project-feature/unique-project-name? tx new-name))
        (throw+ {:type :project-name-not-unique
                 :message (str "A project named '" new-name "' already exists.")})
      :else (do
              (project-db/update-name! tx project-id new-name)
              name))))

(defn ^{:doc "Gives the project the name. A project that has the name already is left as it is, and a name another project has is
   refused."}
  rename!
  [db-spec project-id new-name]
  ;; A throw+ inside the function leaves db-transaction*, so nothing is committed. A nil old name
  ;; skips the sync, and the sync uses db-spec rather than tx.
  (if-let [old-name (jdbc/db-transaction* db-spec
                      (fn [tx] (rename-in-transaction! tx project-id new-name)))]
    (project-feature/maybe-sync-analytical-unit-name! db-spec project-id old-name new-name)))
