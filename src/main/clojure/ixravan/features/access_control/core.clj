;; Decides which privileges a user holds by filtering grant maps by their target and collecting
;; each grant's `:privilege` into a set. Grants come from the access-control database, and a
;; project's area chain comes from the analytics database. A grant's target is read from its
;; `:project-id` and `:area-id`, and a grant with neither is global. The pure functions take grants
;; that are already loaded, while the `user-*` and `has-privilege?` functions do the database
;; lookups first.
(ns ^{:doc "Answers whether a user holds a privilege, based on the roles assigned to the user
   or their user groups globally, on the project's area or any parent area, or on the project."}
  ixravan.features.access-control.core
  (:require [ixravan.features.access-control.db :as db]))

;; A user's privileges on a project: the privileges that the roles assigned to the user or
;; their user groups give on the project's area (or any parent area), or on the project
;; itself, given the project's area chain (its area and its ancestors). Global role
;; assignments (on no particular project or area) apply everywhere.

(defn- privileges-of
  [grants pred]
  ;; Filtering and mapping run as one transducer pass; duplicate privileges collapse in the set,
  ;; and empty grants give `#{}`.
  (into #{} (comp (filter pred) (map :privilege)) grants))

(defn global-privileges
  "The privileges `grants` give globally, i.e. assignments on neither an area nor a project."
  [grants]
  ;; Both ids must be nil or absent, so a grant with either one set is never global.
  (privileges-of grants (fn [{:keys [area-id project-id]}]
                          (and (nil? area-id) (nil? project-id)))))

(defn all-privileges
  "The privileges `grants` give anywhere: globally, on any area or on any project."
  [grants]
  ;; Every grant counts whatever its target, e.g. `:a` on area 1 and `:b` on project 7 give `#{:a
  ;; :b}`.
  (privileges-of grants any?))

(defn project-privileges
  "The set of privileges that `grants` give on `project-id`, whose area chain (its area and
   all ancestor areas) is `project-area-ids`: global grants, grants on one of those areas,
   and grants on the project itself."
  [grants project-area-ids project-id]
  (privileges-of grants
                 (fn [grant]
                   (cond
                     ;; The grant's target decides: a grant on the project is relevant only
                     ;; for that project, never for areas, siblings or other projects.
                     (:project-id grant) (= project-id (:project-id grant))
                     ;; `project-area-ids` must be a set, since `contains?` on a vector tests
                     ;; indices. With chain `#{1 3}`, a grant on area 1 counts and one on area 5
                     ;; does not.
                     (:area-id grant)    (contains? project-area-ids (:area-id grant))
                     ;; Targetless grants are global.
                     :else               true))))

(defn area-privileges
  "The set of privileges that `grants` give on an area, whose chain (the area and all its ancestor areas) is
   `area-ids`: global grants and grants on one of those areas. A grant on a project is not one on its area."
  [grants area-ids]
  (privileges-of grants
                 (fn [{:keys [area-id project-id]}]
                   ;; The area is tested first here, so a grant carrying both ids is judged by its
                   ;; area, whereas `project-privileges` judges it by its project.
                   (cond
                     area-id    (contains? area-ids area-id)
                     ;; A grant targeted on a project never applies to the area.
                     project-id false
                     :else      true))))

;; Same test as `has-privilege?`, but on grants already in hand, so it makes no database calls.
(defn grants-permit?
  [grants project-area-ids project-id privilege]
  (contains? (project-privileges grants project-area-ids project-id) privilege))

(defn user-global-privileges
  "The privileges `user`, `{:account-id .. :user-id ..}`, holds globally."
  [db-spec {:keys [account-id user-id]}]
  (global-privileges (db/user-grants db-spec account-id user-id)))

(defn user-all-privileges
  [db-spec {:keys [account-id user-id]}]
  (all-privileges (db/user-grants db-spec account-id user-id)))

(defn user-privileges
  "The privileges `user`, `{:account-id .. :user-id ..}`, holds on the account's `project-id`.
   Only the account's own groups, roles and project are considered. `dbs`, `{:db-spec .. :analytics-db-spec ..}`, are
   where the access control is, and where the areas of the project are."
  [{:keys [db-spec analytics-db-spec]} {:keys [account-id user-id]} project-id]
  ;; Both lookups are scoped by `account-id`, each against its own database.
  (project-privileges (db/user-grants db-spec account-id user-id)
                      (db/project-area-ids analytics-db-spec account-id project-id)
                      project-id))

(defn has-privilege?
  "True if `user`, `{:account-id .. :user-id ..}`, holds `privilege` on the account's
   `project-id`: globally, on the project, through the project's area, or inherited
   from any parent area. `dbs` is as for `user-privileges`."
  [dbs user project-id privilege]
  ;; Each call rebuilds the full privilege set, querying both databases again.
  (contains? (user-privileges dbs user project-id) privilege))
