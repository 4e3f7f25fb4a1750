;; Keeps three shared predefined roles, and three predefined groups per account, in the database in
;; line with the `roles` and `groups` vectors below. Roles are matched by their predefined key,
;; renamed when their name changed, and have their privileges replaced on every run. Groups are
;; matched by account and key, and each gets one global assignment of its role. `ensure-groups!`
;; counts an account's predefined groups and runs the full sync only when some are absent.
(ns ^{:doc "Predefined roles and user groups, defined here, protected from modification and deletion, and kept in sync with
   these definitions. The roles are the same for every account: one set of rows, without an account. The groups hold
   members, so each account has its own, and each holds its predefined role globally."}
  ixravan.features.access-control.predefined
  (:require [clojure.java.jdbc :as jdbc]
            [ixravan.features.access-control.db :as db]
            [ixravan.features.api.privileges :as privileges]))

;; The key is stored as the predefined key and identifies the row across syncs. The name may change
;; and is pushed to existing rows. The privilege list is the complete set for the role.
(def roles
  [{:key        "admin"
    :name       "Admin"
    :privileges ["api.admin"
                 "api.project.configuration.read"
                 "api.project.configuration.write"
                 "api.project.analysis.run"
                 "api.analysis.results.read"]}

   {:key        "maintainer"
    :name       "Maintainer"
    :privileges ["api.project.configuration.read"
                 "api.project.configuration.write"
                 "api.project.analysis.run"
                 "api.analysis.results.read"]}

   {:key        "member"
    :name       "Member"
    :privileges ["api.analysis.results.read"]}])

;; Each `:role` must match a `:key` in `roles`, because `sync-group!` finds the role id by that
;; key.
(def groups
  [{:key "admins" :name "Admins" :role "admin"}
   {:key "maintainers" :name "Maintainers" :role "maintainer"}
   {:key "members" :name "Members" :role "member"}])

(defn- sync-role!
  "Creates or updates the predefined role. Matched on its key, never on its name."
  [tx {:keys [key name privileges]}]
  (let [existing (db/select-predefined-role tx {:predefined-key key})
        role-id  (if existing
                   ;; An existing row is written only when its name differs, so an unchanged sync
                   ;; issues no update.
                   (do (when (not= name (:name existing))
                         (db/update-user-role-name! tx {:id (:id existing) :name name}))
                       (:id existing))
                   ;; A nil account id makes this one row serve every account.
                   (db/generated-key (db/insert-user-role! tx {:account-id     nil
                                                               :name            name
                                                               :predefined-key  key})))]
    ;; This runs for new and existing roles alike, so the stored privileges follow the definition
    ;; after each sync.
    (db/replace-role-privileges! tx role-id privileges)
    [key role-id]))

(defn- sync-group!
  "Creates or updates the predefined group and makes sure it holds its role globally."
  [tx account-id role-ids {:keys [key name role]}]
  (let [existing (db/select-predefined-group tx {:account-id account-id :predefined-key key})
        group-id (if existing
                   (do (when (not= name (:name existing))
                         (db/update-user-group-name! tx {:id (:id existing) :name name}))
                       (:id existing))
                   (db/generated-key (db/insert-user-group! tx {:account-id    account-id
                                                                :name           name
                                                                :predefined-key key})))
        params   {:role-id    (role-ids role)
                  :group-id   group-id
                  :user-id    nil
                  :area-id    nil
                  :project-id nil}]
    ;; Checking first keeps one assignment per group however often the sync runs.
    (when-not (db/select-role-assignment tx params)
      (db/insert-role-assignment! tx params))
    [key group-id]))

;; Reads the role ids back from the database as `{key id}`, so groups can be synced without the
;; result of `sync-roles!`. A role that is absent maps to nil.
(defn- stored-role-ids
  [tx]
  (into {}
        (map (fn [{:keys [key]}]
               [key (:id (db/select-predefined-role tx {:predefined-key key}))]))
        roles))

(defn sync-roles!
  "Brings the predefined roles, which every account shares, in line with the definitions above. Idempotent: safe to run
   on every startup. A release that adds a privilege to a role reaches every account on the next sync. Returns the ids
   as `{key id}`."
  [db-spec]
  (jdbc/db-transaction* db-spec
                        (fn [tx]
                          (into {} (map #(sync-role! tx %)) roles))))

(defn sync-groups!
  "Brings the account's predefined groups in line with the definitions above, each holding its role globally. The
   roles must exist: see sync-roles!. Idempotent. Returns the ids as `{key id}`. Membership of the groups is never
   touched."
  [db-spec account-id]
  (jdbc/db-transaction* db-spec
                        (fn [tx]
                          ;; The role ids are read inside the same transaction as the groups they
                          ;; are assigned to.
                          (let [role-ids (stored-role-ids tx)]
                            (into {} (map #(sync-group! tx account-id role-ids %)) groups)))))

(defn sync!
  "Syncs the predefined roles and the account's predefined groups, for a deployment with one account, or an account that
   is set up. Returns the ids as `{:roles {key id} :groups {key id}}`."
  [db-spec account-id]
  ;; `sync-roles!` and `sync-groups!` are given this transaction, and their own transaction calls
  ;; join it, so roles and groups commit or roll back together.
  (jdbc/db-transaction* db-spec
                        (fn [tx]
                          {:roles  (sync-roles! tx)
                           :groups (sync-groups! tx account-id)})))

(defn ensure-groups!
  "Makes sure the account has its predefined groups, and the roles they hold, syncing them when it has not. One query when
   it has, so it can be called before the account's access control is read or changed: a product with many accounts then
   needs no pass over all of them. Returns true when it synced."
  [db-spec account-id]
  ;; The count query returns one row with one column, and `first val` takes that number.
  (let [present (-> (db/count-predefined-groups db-spec {:account-id account-id}) first val)]
    ;; For example, an account with 2 of the 3 groups syncs and returns true. One with all 3
    ;; returns nil.
    (when (< present (count groups))
      (sync! db-spec account-id)
      true)))
