;; Applies one planned change by building a list of steps, each a map of a `:run` function and the
;; operations it reports, then handing them to `run-steps` under a "kind/name" label. `finish`
;; turns what `run-steps` returns into the answer. Names are resolved to ids inside the `:run`
;; functions, so each lookup happens only when its step runs. A change whose action is "unchanged"
;; builds no steps and touches no database.
(ns ^{:doc "Carries out the changes of access control documents: roles, user groups and role assignments. What a change names is
   looked up when it is applied, because a role or group it names may have been created a step before.
   The env is {:projects the project component, :user the user,
   :access-control {:db-spec .. :analytics-db-spec .. :account-id ..}}."} ixravan.features.reborn.configuration.apply-access-control
  (:require [ixravan.features.access-control.db :as db]
            [ixravan.features.analytics.tag-queries.area-db :as area-db]
            [ixravan.features.components.project :as project]
            [ixravan.features.reborn.configuration.apply-steps :refer [operation run-steps]]))

(defn- not-found [what name]
  (let [message (str "There is no " what " named '" name "'.")]
    (ex-info message {:type :not-found :message message})))

(defn- id-named
  "The id of the one with the name among the maps, or an error."
  [what name maps]
  ;; The first map with an equal name wins, so duplicate names resolve to the earliest one. A match
  ;; whose `:id` is nil throws `not-found` just as a missing name does.
  (or (:id (first (filter #(= name (:name %)) maps)))
      (throw (not-found what name))))

(defn- role-id [{:keys [db-spec account-id]} name]
  (id-named "role" name (db/user-roles db-spec account-id)))

(defn- group-id [{:keys [db-spec account-id]} name]
  (id-named "user group" name (db/user-groups db-spec account-id)))

(defn- area-id [{:keys [analytics-db-spec account-id]} name]
  (id-named "area" name (area-db/analytical-areas analytics-db-spec account-id)))

(defn- project-id [{:keys [projects user]} name]
  (id-named "project" name (project/all-accessible-projects projects user)))

;; Only "add" and "remove" operations count. An add contributes its `:value` and a remove its
;; `:from`, and `keep` drops any nil these give.
(defn- values-changed
  "The values the plan's operations add and remove."
  [change]
  {:added (vec (keep #(when (= "add" (:op %)) (:value %)) (:operations change)))
   :removed (vec (keep #(when (= "remove" (:op %)) (:from %)) (:operations change)))})

(defn- applied-entry [change]
  {:kind (:kind change) :name (:name change) :action (:action change)})

(defn- label [change]
  (str (:kind change) "/" (:name change)))

(defn- finish
  "The answer of a change done in steps: what was done, and the error if a step failed."
  [change {:keys [operations error]}]
  ;; `:error` and `:applied` never appear together, while `:operations` is always present.
  (cond-> {:operations (vec operations)}
    error (assoc :error error)
    (not error) (assoc :applied (applied-entry change))))

(defn- run-change [change steps]
  (finish change (run-steps (label change) steps)))

(defn- create-role [{:keys [access-control]} change document]
  (run-change change
    [{:run (fn [] (db/create-user-role! (:db-spec access-control) (:account-id access-control)
                                        (:name change) (get-in document [:spec :privileges])))
      :operations [(operation "createRole" (:name change) "completed")]}]))

(defn- update-role [{:keys [access-control]} change document]
  (run-change change
    [{:run (fn [] (db/set-role-privileges! (:db-spec access-control) (role-id access-control (:name change))
                                           (get-in document [:spec :privileges])))
      :operations [(operation "updateRolePrivileges" (:name change) "completed")]}]))

(defn- add-members-step [db-spec change group-id-of added]
  ;; Returns nil when nothing is added, so `member-steps` drops it. `group-id-of` is called once
  ;; for each user.
  (when (seq added)
    {:run (fn [] (doseq [user-id added] (db/add-user-to-group! db-spec (group-id-of) user-id)))
     :operations [(operation "updateGroupMembers" (:name change) "completed")]}))

(defn- remove-members-step
  "Removing members is reported as one updateGroupMembers with the adding of members, when there is one."
  [db-spec change group-id-of {:keys [added removed]}]
  (when (seq removed)
    {:run (fn [] (doseq [user-id removed] (db/remove-user-from-group! db-spec (group-id-of) user-id)))
     :operations (when (empty? added)
                   [(operation "updateGroupMembers" (:name change) "completed")])}))

(defn- member-steps [db-spec change group-id-of]
  (let [changed (values-changed change)]
    ;; Adding runs before removing, and `keep identity` drops whichever step is nil, so there may
    ;; be zero, one or two steps.
    (keep identity
          [(add-members-step db-spec change group-id-of (:added changed))
           (remove-members-step db-spec change group-id-of changed)])))

(defn- create-group [{{:keys [db-spec account-id]} :access-control} change]
  ;; The new group's id is known only after the first step has run.
  (let [created (volatile! nil)]
    (run-change change
      ;; `created` holds whatever `create-user-group!` returns, and the member steps later read its
      ;; `:id`.
      (cons {:run (fn [] (vreset! created (db/create-user-group! db-spec account-id (:name change))))
             :operations [(operation "createUserGroup" (:name change) "completed")]}
            ;; `cons` puts the creation step first, so `created` is set before any member step
            ;; calls the id function.
            (member-steps db-spec change (fn [] (:id @created)))))))

(defn- update-group [{{:keys [db-spec] :as access-control} :access-control} change]
  ;; For an existing group, the id function looks the group up by name each time a member step asks
  ;; for it.
  (run-change change (member-steps db-spec change #(group-id access-control (:name change)))))

(defn- assign
  [{:keys [access-control] :as env} document]
  ;; A group in the spec takes precedence over a user, and an area over a project. If neither area
  ;; nor project is given, `scope` is nil.
  (let [{:keys [group area project user] :as spec} (:spec document)
        subject (if group {:group-id (group-id access-control group)} {:user-id user})
        scope (cond
                area {:area-id (area-id access-control area)}
                project {:project-id (project-id env project)})]
    (db/assign-role! (:db-spec access-control) (role-id access-control (:role spec)) subject scope)))

(defn- assign-role [env change document]
  (run-change change
    [{:run (fn [] (assign env document))
      :operations [(operation "assignRole" (:name change) "completed")]}]))

(defn apply-change
  "Carries out the change of the document. Answers {:applied entry :operations [...]}, plus {:error problem} when it failed."
  [env document {:keys [kind action] :as change}]
  ;; Any action other than "create" for a role or group is treated as an update.
  (if (not= "unchanged" action)
    ;; `case` has no default here, so an unknown kind throws IllegalArgumentException.
    (case kind
      "UserGroup" (if (= "create" action) (create-group env change) (update-group env change))
      "Role" (if (= "create" action) (create-role env change document) (update-role env change document))
      "RoleAssignment" (assign-role env change document))
    {:applied (applied-entry change) :operations []}))
