;; Wraps the SQL functions that hugsql generates from queries.sql into operations on user groups,
;; roles, group membership and role assignments, mostly returning kebab-case maps. Writes validate
;; their input first and throw slingshot maps whose :type is :bad-request, :not-found or :conflict.
;; Multi-step writes run in a jdbc transaction so that a role and its privileges, or a duplicate
;; check and its insert, succeed or fail together. Rows with a predefined_key are refused by the
;; mutating functions, except replace-role-privileges!. project-area-ids reads a separate analytics
;; database.
(ns ^{:doc "Storage for user groups, roles (named sets of privileges) and the assignment\n   of roles to user groups or users, globally, on analytical areas or on projects."} ixravan.features.access-control.db
  (:require [clojure.java.jdbc :as jdbc]
            [ixravan.features.api.privileges :as privileges]
            [ixravan.util.maps :refer [->kebab]]
            [hugsql.core :as hugsql]
            [slingshot.slingshot :refer [throw+]]))

;; Defines one function in this namespace per named query in the SQL file; every select-, insert-
;; and delete- call below comes from here.
(hugsql/def-db-fns "ixravan/features/access_control/queries.sql")

(defn generated-key
  [result]
  ;; The key is looked for in order: a top-level :generated_key, one nested under :1, then an :id
  ;; column; the first non-nil is coerced to long.
  (long (or (:generated_key result) (get-in result [:1 :generated_key]) (:id result))))

(defn- require-known-privileges!
  [privilege-names]
  ;; The known names act as a set predicate; unknown keeps the caller's order and any repeats for
  ;; the message.
  (let [unknown (remove (set privileges/user-privileges) privilege-names)]
    ;; An empty list is rejected too, but when unknown names exist their message wins.
    (when (or (empty? privilege-names) (seq unknown))
      (throw+ {:type :bad-request
               :reason :invalid-role-privileges
               :message (if (seq unknown)
                          (str "Unknown privileges: " (pr-str (vec unknown)))
                          "A role requires at least one privilege.")}))))

(defn- require-custom!
  "Predefined roles and groups cannot be modified or deleted. `row` is the looked up
   role or group, nil if it does not exist."
  [row what]
  ;; Existence is checked before predefined status, so a missing row gives :not-found rather than
  ;; :conflict.
  (when-not row
    (throw+ {:type :not-found
             :message (str "The " what " does not exist.")}))
  (when (:predefined_key row)
    (throw+ {:type :conflict
             :reason :predefined
             :message (str "A predefined " what " cannot be modified or deleted.")})))

(defn replace-role-privileges!
  "Sets the privileges of any role, predefined or not. Does not check that the role is custom."
  [db-spec role-id privilege-names]

  ;; Delete-then-insert is not atomic by itself; create-user-role! and set-role-privileges! call it
  ;; inside a transaction. distinct keeps a repeated name from producing two rows.
  (delete-user-role-privileges! db-spec {:role-id role-id})
  (insert-user-role-privileges! db-spec {:privileges (mapv (fn [p] [role-id p]) (distinct privilege-names))}))

(defn create-user-group! [db-spec account-id name]
  {:id (generated-key
        (insert-user-group! db-spec {:account-id account-id
                                     :name name
                                     :predefined-key nil}))
   :name name})

(defn delete-user-group!
  "Deletes a custom user group with its memberships and role assignments."
  [db-spec group-id]

  (require-custom! (select-user-group-by-id db-spec {:id group-id}) "user group")
  ;; true only when a row was actually deleted.
  (pos? (delete-user-group-by-id! db-spec {:id group-id})))

(defn user-groups
  [db-spec account-id]
  (mapv ->kebab
        (select-user-groups db-spec {:account-id account-id})))

(defn group-members
  "The user ids in each of the account's groups, as `{group-id #{user-id}}`. A group without members is absent."
  [db-spec account-id]

  ;; fnil starts each group with an empty set: rows (1,7) (1,8) (2,7) give {1 #{7 8}, 2 #{7}}.
  (reduce (fn [members {:keys [group_id user_id]}]
            (update members group_id (fnil conj #{}) user_id))
          {}
          (select-user-group-members db-spec {:account-id account-id})))

(defn role-assignments
  "The account's role assignments, each `{:id :role-id :group-id :user-id :area-id :project-id}`."
  [db-spec account-id]
  (mapv ->kebab
        (select-role-assignments db-spec {:account-id account-id})))

(defn- require-not-predefined-name!
  "A role cannot have the name of a predefined role, which every account shares."
  [db-spec name]

  (when (some #(and (:predefined_key %) (= name (:name %)))
              ;; Roles looked up with a nil account id are the predefined ones; the name must match
              ;; exactly.
              (select-user-roles db-spec {:account-id nil}))
    (throw+ {:type :conflict
             :reason :predefined-name
             :message (str "'" name "' is the name of a predefined role.")})))

(defn create-user-role!
  "Creates a role holding `privilege-names`, which must be a non-empty
   subset of `ixravan.features.api.privileges/user-privileges`. Its name cannot be that of a predefined role."
  [db-spec account-id name privilege-names]

  ;; Both checks run before the transaction, so a rejected request writes nothing.
  (require-known-privileges! privilege-names)
  (require-not-predefined-name! db-spec name)

  ;; The role and its privileges are written in one transaction, so a failing privilege insert also
  ;; rolls back the new role.
  (jdbc/db-transaction* db-spec (fn [tx]
                                  (let [role-id (generated-key
                                                 (insert-user-role! tx {:account-id account-id
                                                                        :name name
                                                                        :predefined-key nil}))]
                                    (replace-role-privileges! tx role-id privilege-names)
                                    {:id role-id
                                     :name name
                                     :privileges (set privilege-names)}))))

(defn set-role-privileges!
  "Replaces the privileges of a custom role."
  [db-spec role-id privilege-names]

  (require-known-privileges! privilege-names)
  ;; Privileges are validated first, so bad privileges on a missing role give :bad-request, not
  ;; :not-found.
  (require-custom! (select-user-role-by-id db-spec {:id role-id}) "role")

  (jdbc/db-transaction* db-spec (fn [tx]
                                  (replace-role-privileges! tx role-id privilege-names)))

  ;; Returns the requested names as a set; the stored rows are not read back.
  (set privilege-names))

(defn delete-user-role!
  "Deletes a custom role with its privileges and assignments."
  [db-spec role-id]

  (require-custom! (select-user-role-by-id db-spec {:id role-id}) "role")
  (pos? (delete-user-role-by-id! db-spec {:id role-id})))

(defn user-roles
  [db-spec account-id]
  ;; :privilege can be nil on a row, which keep drops, so such a role gets an empty set.
  (mapv (fn [rows]
          {:id             (:id (first rows))
           :name           (:name (first rows))
           :predefined-key (:predefined_key (first rows))
           :privileges     (into #{} (keep :privilege) rows)})
        ;; partition-by only groups adjacent rows, so the query must return each role's rows
        ;; together, one row per privilege.
        (partition-by :id (select-user-roles db-spec {:account-id account-id}))))

(defn add-user-to-group!
  [db-spec group-id user-id]
  ;; Always returns true; whether a repeated membership is accepted is up to the insert.
  (insert-user-group-member! db-spec {:group-id group-id
                                      :user-id user-id})
  true)

(defn remove-user-from-group!
  [db-spec group-id user-id]
  (pos? (delete-user-group-member! db-spec {:group-id group-id
                                            :user-id user-id})))

(defn- assignment-params
  [role-id {:keys [group-id user-id] :as subject} {:keys [area-id project-id] :as scope}]

  ;; Passes only with exactly one of group-id or user-id, no other keys in subject or scope, and at
  ;; most one of area-id or project-id. A nil scope passes, giving a global grant: {:group-id 3}
  ;; with nil is accepted, {:group-id 3 :user-id 4} or {:user-id 4 :team 1} is rejected.
  (when-not (and (= 1 (count (filter some? [group-id user-id])))
                 (every? #{:group-id :user-id} (keys subject))
                 (every? #{:area-id :project-id} (keys scope))
                 (<= (count (filter some? [area-id project-id])) 1))
    (throw+ {:type :bad-request
             :reason :invalid-role-assignment
             :message "A role goes to exactly one group or user, on at most one area or project."}))

  {:role-id    role-id
   :group-id   group-id
   :user-id    user-id
   :area-id    area-id
   :project-id project-id})

(defn- require-not-predefined-group!
  "A predefined group holds exactly its predefined role, globally."
  [db-spec {:keys [group-id]}]

  ;; User subjects skip this check; a group subject must exist and be custom.
  (when group-id
    (require-custom! (select-user-group-by-id db-spec {:id group-id}) "user group")))

(defn assign-role!
  "Grants every privilege of the role to `subject`, `{:group-id ..}` (its members)
   or `{:user-id ..}`, on `scope`: `{:area-id ..}` (the area, its descendant areas and
   their projects), `{:project-id ..}` (that project only), or nil for a global grant."
  [db-spec role-id subject scope]

  (let [params (assignment-params role-id subject scope)]
    (jdbc/db-transaction* db-spec (fn [tx]
                                    (require-not-predefined-group! tx subject)
                                    ;; The duplicate check and the insert share one transaction, so
                                    ;; the check and the write see the same data.
                                    (when (select-role-assignment tx params)
                                      (throw+ {:type :conflict
                                               :reason :role-already-assigned
                                               :message "The role is already assigned like this."}))
                                    {:id (generated-key (insert-role-assignment! tx params))}))))

(defn unassign-role!
  [db-spec role-id subject scope]

  (let [params (assignment-params role-id subject scope)]
    ;; Unlike assign-role!, the check and delete run without a transaction; false means no matching
    ;; assignment was deleted.
    (require-not-predefined-group! db-spec subject)
    (pos? (delete-role-assignment! db-spec params))))

(defn user-grants
  "The distinct `{:privilege .. :area-id .. :project-id ..}` the user holds, directly or through
   their groups, from the account's roles and groups. Both ids nil is a global grant."
  [db-spec account-id user-id]
  (mapv ->kebab (select-user-grants db-spec {:account-id account-id :user-id user-id})))

(defn project-area-ids
  "The ids of the areas the account's project is assigned to and all their ancestor areas. The areas are in the
   analytics database, `analytics-db-spec`, which is not necessarily the one the access control is in."
  [analytics-db-spec account-id project-id]

  ;; The area rows are reduced to a set of their :id values.
  (into #{}
        (map :id)
        (select-project-area-ids analytics-db-spec {:account-id account-id :project-id project-id})))
