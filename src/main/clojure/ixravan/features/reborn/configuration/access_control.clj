;; Validates access-control documents against a given state and turns valid ones into plan changes,
;; without changing anything. The caller first gathers `names-in-request`, then calls
;; `document-problems` for each document and `duplicate-document-problems` for the whole list, then
;; `change` for each valid document, ordering the results by `kind-rank`. `document-problems` reads
;; the `:access-control` part of the plan state and the plan's `:projects`, while `change` reads
;; the same part through `[:access-control ...]`. `documents` turns the stored state back into
;; documents, in the same order and shape the validation accepts.
(ns ^{:doc "Access control as configuration documents: Role, UserGroup and RoleAssignment. Pure, like plan: it is given the state
   and changes nothing. Roles and groups are identified by metadata.name; an assignment has no name, it is its role, its
   user or group, and its place. Documents add and change: what a request does not name is left alone. Within a Role
   its privileges are exactly the ones listed, and within a UserGroup its members are.

   The state is {:writable? whether the user may change access control
                 :roles {name {:privileges #{...} :predefined? true}}
                 :groups {name {:members #{user-id} :predefined-key \"admins\"}}
                 :areas {area name how many areas have it}
                 :assignments #{{:role name, :group name or :user id, :area name or :project name}}}
   The projects are in the state of the plan, by name."}
  ixravan.features.reborn.configuration.access-control
  (:require [clojure.string :as str]
            [ixravan.features.api-reborn.schemas.configuration :as schemas]
            [ixravan.features.api.privileges :as privileges]
            [ixravan.features.reborn.configuration.problems :refer [error invalid-type missing-field non-blank? unknown-fields]]))

;; `kind-rank` takes its order from the positions in this vector, so reordering it changes the
;; order in which a plan applies changes.
(def kinds
  "The kinds of document, in the order they are applied: a role or group is there before it is assigned."
  ["Role" "UserGroup" "RoleAssignment"])

(defn access-control-document?
  [doc]
  (and (map? doc)
       ;; A `:kind` that is absent or not in `kinds` gives false. The `some?` turns the matched
       ;; kind string into a boolean.
       (some? (some #{(:kind doc)} kinds))))

(defn- named
  [doc]
  (let [name (get-in doc [:metadata :name])]
    ;; Returns nil unless metadata is a map with a non-blank name, so callers can use the result
    ;; both as the name and as a truthy test.
    (when (and (map? (:metadata doc))
               (non-blank? name))
      name)))

(def ^:private assignment-keys [:role :group :user :area :project])

(defn- assignment-of
  "What the assignment document says, as the map the state keeps for the stored ones: only what it names."
  [doc]
  (when (map? (:spec doc))
    ;; Keys with nil values are dropped, so `{:role "dev" :user 5 :area nil}` becomes `{:role "dev"
    ;; :user 5}`. It then equals a stored assignment without `:area`, and both duplicate detection
    ;; and `assignment-change` rely on that equality.
    (into {} (filter (comp some? val)) (select-keys (:spec doc) assignment-keys))))

(defn- describe
  "The assignment in words: the role, to whom, and where."
  [{:keys [role group user area project]}]
  ;; For example, `{:role "dev" :group "ops" :area "core"}` gives "dev to group ops on area core".
  ;; With neither group nor user, the nil user prints as an empty string.
  (str role
       " to " (if group (str "group " group) (str "user " user))
       (when area (str " on area " area))
       (when project (str " on project " project))))

(defn- valid-assignment?
  [assignment]
  (and (string? (:role assignment))
       ;; Requires exactly one subject and at most one scope. Because the check reads the filtered
       ;; assignment, a nil field counts as absent.
       (= 1 (count (filter some? [(:group assignment) (:user assignment)])))
       (<= (count (filter some? [(:area assignment) (:project assignment)])) 1)
       (every? #(or (nil? (get assignment %)) (string? (get assignment %))) [:group :area :project])
       (or (nil? (:user assignment)) (integer? (:user assignment)))))

(defn change-name
  "The name the change of the document has in a plan: the name of a role or group, the assignment in words."
  [doc]
  ;; The name is computed without validation, so a malformed assignment still yields a description.
  (if (= "RoleAssignment" (:kind doc))
    (describe (assignment-of doc))
    (named doc)))

(defn document-label
  [index doc]
  (let [kind (:kind doc)]
    (cond
      ;; A document falls back to its position in the request whenever it has no usable name or
      ;; assignment, so every problem still has a label.
      (and (#{"Role" "UserGroup"} kind) (named doc)) (str kind "/" (named doc))
      (and (= "RoleAssignment" kind) (valid-assignment? (assignment-of doc))) (str kind "/" (describe (assignment-of doc)))
      :else (str "documents[" index "]"))))

(defn names-in-request
  "The roles, groups and projects the documents create or name, which assignments in the same request can refer to."
  [documents]
  ;; `ProjectConfiguration` names are gathered as well, because assignments may refer to projects
  ;; created in the same request. Documents without a valid name are dropped by `keep`.
  (let [names-of (fn [kind] (set (keep #(when (= kind (:kind %)) (named %)) documents)))]
    {:roles (names-of "Role")
     :groups (names-of "UserGroup")
     :projects (names-of "ProjectConfiguration")}))

(defn referenced-project-names
  "The names of the projects the assignment documents are about."
  [documents]
  ;; Only string project values are collected; assignments with a malformed spec or project are
  ;; skipped.
  (set (keep #(when (and (= "RoleAssignment" (:kind %))
                         (map? (:spec %))
                         (string? (get-in % [:spec :project])))
                (get-in % [:spec :project]))
             documents)))

(defn- permission-problems
  [label state]
  ;; A missing `:writable?` counts as false, so every document then gets a forbidden error in
  ;; addition to its other problems.
  (when-not (:writable? state)
    [(error label []
            {:code "forbidden"
             :message "You are not allowed to change access control."
             :hint "Ask for the administrator privilege."})]))

(defn- name-problems
  [label doc]
  (concat
   ;; The only allowed metadata field is `:name`.
   (unknown-fields label [:metadata] (:metadata doc) #{:name})
   (when-not (named doc)
     [(missing-field label [:metadata :name]
                     (str "A " (:kind doc) " needs metadata.name.")
                     "Choose a name that is unique among the account's roles and user groups.")])))

(defn- metadata-problems
  [label doc]
  ;; When metadata is not a map, a single type problem replaces the name checks.
  (if (map? (:metadata doc))
    (name-problems label doc)
    [(invalid-type label [:metadata] "metadata must be an object with a name.")]))

(defn- duplicates
  [values]
  ;; Returns the index of every repeat after the first occurrence. For example, `[3 5 3 3]` gives
  ;; `(2 3)`.
  (for [[index value] (map-indexed vector values)
        :when (some #{value} (take index values))]
    index))

(defn- list-problems
  "Problems of a list field: that it is a list, of values the predicate `valid?` accepts, listed once each. Otherwise
   the problem is the `type-message`."
  [label path values {:keys [valid? type-message]}]
  ;; A value that is not sequential, such as a set, a string or a map, gets one type problem and no
  ;; element checks.
  (if-not (sequential? values)
    [(invalid-type label path type-message)]
    (concat
     ;; Each bad element is reported at its own index. Duplicates are reported separately, so a
     ;; repeated bad value gets both problems.
     (for [[index value] (map-indexed vector values)
           :when (not (valid? value))]
       (invalid-type label (conj path index) type-message))
     (for [index (duplicates values)]
       (error label (conj path index)
              {:code "duplicate-value"
               :message "This value is listed more than once."})))))

(defn- spec-map-problems
  [label doc allowed]
  (if (map? (:spec doc))
    (unknown-fields label [:spec] (:spec doc) allowed)
    [(invalid-type label [:spec] "spec must be an object.")]))

(defn- known-privilege?
  [privilege]
  (some? (some #{privilege} privileges/user-privileges)))

(defn- privilege-problems
  [label privilege-list]
  ;; An empty list and an absent field are both reported as missing. Any other non-list value falls
  ;; through to `list-problems`, which reports its type.
  (cond
    (and (sequential? privilege-list) (empty? privilege-list))
    [(missing-field label [:spec :privileges]
                    "A role needs at least one privilege."
                    (str "Privileges: " (str/join ", " privileges/user-privileges) "."))]

    (nil? privilege-list)
    [(missing-field label [:spec :privileges]
                    "A role needs spec.privileges."
                    (str "Privileges: " (str/join ", " privileges/user-privileges) "."))]

    :else
    (concat
     (list-problems label [:spec :privileges] privilege-list
                    {:valid? string?
                     :type-message "privileges must be a list of privilege names."})
     ;; Non-strings, and a value that is not a list, are skipped here because `list-problems` has
     ;; already reported them.
     (for [[index privilege] (when (sequential? privilege-list) (map-indexed vector privilege-list))
           :when (and (string? privilege) (not (known-privilege? privilege)))]
       (error label [:spec :privileges index]
              {:code "unknown-privilege"
               :message (str "Unknown privilege '" privilege "'.")
               :hint (str "Privileges: " (str/join ", " privileges/user-privileges) ".")})))))

(defn- predefined-role-problems
  [label state doc]
  (let [stored (get-in state [:roles (named doc)])
        wanted (:privileges (:spec doc))]
    ;; Privileges are compared as sets, so listing a predefined role's privileges in another order,
    ;; or with repeats, is not reported here.
    (when (and (:predefined? stored)
               (sequential? wanted)
               (not= (set wanted) (:privileges stored)))
      [(error label [:spec :privileges]
              {:code "predefined"
               :message "A predefined role cannot be changed."
               :hint (str "Leave the privileges as they are: "
                          (str/join ", " (sort (:privileges stored))) ".")})])))

(defn- role-problems
  [label state doc]
  (concat
   (metadata-problems label doc)
   (spec-map-problems label doc #{:privileges})
   ;; The privilege checks run only on a map spec; otherwise `spec-map-problems` has already
   ;; reported the spec.
   (when (map? (:spec doc))
     (concat
      (privilege-problems label (get-in doc [:spec :privileges]))
      (predefined-role-problems label state doc)))))

(defn- last-admin-problems
  [label state doc]
  (let [stored (get-in state [:groups (named doc)])
        wanted (get-in doc [:spec :members])]
    ;; Only an explicit empty list for the predefined admins group, while it still has members, is
    ;; rejected. Replacing every member with other users passes.
    (when (and (= "admins" (:predefined-key stored))
               (seq (:members stored))
               (sequential? wanted)
               (empty? wanted))
      [(error label [:spec :members]
              {:code "last-admin"
               :message "The last member of the administrators cannot be removed."
               :hint "Keep at least one member, so that nobody is locked out."})])))

(defn- group-problems
  [label state doc]
  (concat
   (metadata-problems label doc)
   (spec-map-problems label doc #{:members})
   ;; `:members` is optional. Without it the member checks are skipped, and `group-change` then
   ;; leaves an existing group's members alone.
   (when (and (map? (:spec doc)) (contains? (:spec doc) :members))
     (concat
      (list-problems label [:spec :members] (get-in doc [:spec :members])
                     {:valid? integer?
                      :type-message "members must be a list of user ids, which are whole numbers."})
      (last-admin-problems label state doc)))))

(defn- exists-problem
  [label path details known?]
  ;; Returns nil when the thing is known, and the `keep identity` calls drop those nils.
  (when-not known?
    (error label path details)))

(defn- subject-problems
  [label state {:keys [groups]} {:keys [group user]}]
  (cond
    ;; Zero subjects and two subjects both give this problem, and the group and user checks below
    ;; are then skipped.
    (not= 1 (count (filter some? [group user])))
    [(error label [:spec]
            {:code "invalid-assignment"
             :message "A role goes to exactly one group or user."
             :hint "Set spec.group or spec.user."})]

    group
    (if-not (string? group)
      [(invalid-type label [:spec :group] "group must be the name of a user group.")]
      (let [stored (get-in state [:groups group])]
        (keep identity
              [(exists-problem label [:spec :group]
                               {:code "group-not-found"
                                :message (str "There is no user group named '" group "'.")}
                               ;; A group created in the same request counts as existing, found
                               ;; through the request's group names.
                               (or stored (contains? groups group)))
               ;; Only stored groups can be predefined, so a group created in this request never
               ;; triggers this problem.
               (when (:predefined-key stored)
                 (error label [:spec :group]
                        {:code "predefined"
                         :message "A predefined group holds its role and nothing else."
                         :hint "Assign the role to a group of your own, or add users to the predefined group."}))])))

    :else
    ;; A user id is only type-checked; no lookup confirms that the user exists.
    (when-not (integer? user)
      [(invalid-type label [:spec :user] "user must be a user id, a whole number.")])))

(defn- scope-problems
  [label state {:keys [projects]} {:keys [area project]}]
  (cond
    (and area project)
    [(error label [:spec]
            {:code "invalid-assignment"
             :message "A role goes on at most one area or project."
             :hint "Set one of spec.area and spec.project, or none for a global assignment."})]

    area
    (if-not (string? area)
      [(invalid-type label [:spec :area] "area must be the name of an analytical area.")]
      ;; `:areas` counts the areas with each name. For example, two areas named "core" give 2,
      ;; which is reported as ambiguous, and 0 is reported as not found.
      (let [areas-named (get-in state [:areas area] 0)]
        (cond
          (zero? areas-named)
          [(error label [:spec :area] {:code "area-not-found"
                                       :message (str "There is no area named '" area "'.")})]
          (> areas-named 1)
          [(error label [:spec :area]
                  {:code "ambiguous-area"
                   :message (str "Several areas are named '" area "'.")
                   :hint "Rename them so that the name tells one apart."})]
          :else nil)))

    project
    (if-not (string? project)
      [(invalid-type label [:spec :project] "project must be the name of a project.")]
      (keep identity
            [(exists-problem label [:spec :project]
                             {:code "project-not-found"
                              :message (str "There is no project named '" project "'.")}
                             ;; `:projects` here is the plan's project map, which
                             ;; `document-problems` added to the access-control state.
                             (or (contains? (:projects state) project) (contains? projects project)))]))

    :else nil))

(defn- assignment-problems
  [label state request doc]
  (let [spec (:spec doc)
        assignment (assignment-of doc)]
    (concat
     ;; `contains?` triggers this error even for `:metadata nil`.
     (when (contains? doc :metadata)
       [(error label [:metadata]
               {:code "unknown-field"
                :message "Unknown field 'metadata'."
                :hint "A role assignment has no metadata: it is its role, who gets it, and where."})])
     (spec-map-problems label doc (set assignment-keys))
     (when (map? spec)
       (concat
        ;; The role must be non-blank and exist in the state or be created in the same request.
        (if-not (non-blank? (:role spec))
          [(missing-field label [:spec :role]
                          "A role assignment needs spec.role, the name of a role.")]
          (keep identity
                [(exists-problem label [:spec :role]
                                 {:code "role-not-found"
                                  :message (str "There is no role named '" (:role spec) "'.")}
                                 (or (contains? (:roles state) (:role spec))
                                     (contains? (:roles request) (:role spec))))]))
        ;; The subject and scope checks receive the filtered assignment, so nil-valued fields count
        ;; as absent.
        (subject-problems label state request assignment)
        (scope-problems label state request assignment))))))

(defn document-problems
  "The problems of a document of one of the kinds, after its envelope was checked. `request` is names-in-request."
  [state request label doc]
  ;; Role and group checks see only the access-control part of the state; assignment checks also
  ;; get the plan's projects.
  (let [access-control (:access-control state)]
    (concat
     (permission-problems label access-control)
     ;; `case` has no default and throws for any other kind, so callers must pass only
     ;; access-control documents.
     (case (:kind doc)
       "UserGroup" (group-problems label access-control doc)
       "Role" (role-problems label access-control doc)
       "RoleAssignment" (assignment-problems label (assoc access-control :projects (:projects state))
                                             request doc)))))

(defn- document-identity
  "What makes the document the same as another: a role or group by its name, an assignment by what it says."
  [doc]
  ;; For an assignment, the identity is the whole filtered map, so the same role, subject and scope
  ;; sent twice is a duplicate.
  (if (= "RoleAssignment" (:kind doc))
    (assignment-of doc)
    (named doc)))

(defn- duplicate-problem
  [[index doc]]
  (error (document-label index doc)
         ;; The problem points at the part that identifies the document: spec for an assignment,
         ;; the name for a role or group.
         (if (= "RoleAssignment" (:kind doc)) [:spec] [:metadata :name])
         {:code "duplicate-document"
          :message "This document appears more than once in the request."
          :hint "Send each role, group and assignment once."}))

(defn duplicate-document-problems
  "The documents that appear more than once: a role or group by name, an assignment by what it says."
  [documents]
  ;; Documents are grouped by kind and identity, so a Role and a UserGroup with the same name are
  ;; not duplicates. Documents without an identity are skipped.
  (let [identified (for [[index doc] (map-indexed vector documents)
                         :when (and (access-control-document? doc) (document-identity doc))]
                     [[(:kind doc) (document-identity doc)] [index doc]])]
    (map duplicate-problem
         ;; `rest` leaves the first occurrence in each group unreported and flags every later one.
         (mapcat #(rest (map second %)) (vals (group-by first identified))))))

(defn- action
  [created? operations]
  ;; A created document is "create" even when it also has operations.
  (cond
    created? "create"
    (seq operations) "update"
    :else "unchanged"))

(defn- list-operations
  "The operations that turn the current values of a list into the wanted ones. A value is added at the end, and removed by
   the index it has in the current list."
  [path current wanted]
  ;; For example, current `["a" "b" "c"]` and wanted `["c" "d"]` give: add "d" at `/-`, remove `/0`
  ;; with "a", and remove `/1` with "b". Each index is the value's position in the current list.
  (let [current (vec current)]
    (concat
     (for [value wanted :when (not (some #{value} current))]
       {:op "add" :path (str path "/-") :value value})
     (for [[index value] (map-indexed vector current) :when (not (some #{value} wanted))]
       {:op "remove" :path (str path "/" index) :from value}))))

(defn- update-effect
  [operations type name]
  ;; No operations gives no effect, which is how an unchanged document produces nothing to apply.
  (when (seq operations)
    [{:type type :target name}]))

(defn- role-change
  [state doc]
  (let [name (named doc)
        stored (get-in state [:access-control :roles name])
        created? (nil? stored)
        operations (if (:predefined? stored)
                     []
                     (vec (list-operations "/spec/privileges"
                                           ;; A new role has no stored privileges, so every wanted
                                           ;; privilege becomes an add. The action stays "create"
                                           ;; and the only effect is `createRole`.
                                           (sort (:privileges stored))
                                           (get-in doc [:spec :privileges]))))]
    {:change {:kind "Role" :name name :action (action created? operations) :operations operations}
     :effects (if created?
                [{:type "createRole" :target name}]
                (update-effect operations "updateRolePrivileges" name))}))

(defn- group-change
  [state doc]
  (let [name (named doc)
        stored (get-in state [:access-control :groups name])
        created? (nil? stored)
        members (get-in doc [:spec :members])
        operations (if (or created? (some? members))
                     (vec (list-operations "/spec/members"
                                           (sort (:members stored))
                                           (or members [])))
                     [])]
    {:change {:kind "UserGroup" :name name :action (action created? operations) :operations operations}
     :effects (vec (concat
                    ;; A new group that lists members gets both a creation effect and a
                    ;; member-update effect.
                    (when created? [{:type "createUserGroup" :target name}])
                    (update-effect operations "updateGroupMembers" name)))}))

(defn- assignment-change
  [state doc]
  (let [assignment (assignment-of doc)
        label (describe assignment)
        created? (not (contains? (get-in state [:access-control :assignments]) assignment))]
    {:change {:kind "RoleAssignment" :name label
              :action (action created? [])
              :operations []}
     :effects (when created? [{:type "assignRole" :target label}])}))

(defn change
  "What applying the valid document of one of the kinds does: {:change .. :effects [..]}."
  [state doc]
  ;; Like `document-problems`, this has no default branch and throws for other kinds.
  (case (:kind doc)
    "UserGroup" (group-change state doc)
    "Role" (role-change state doc)
    "RoleAssignment" (assignment-change state doc)))

(defn kind-rank
  "Where a change of the kind comes in a plan: projects, then roles, groups and assignments, so that what an assignment
   names is there when it is applied."
  [kind]
  ;; Kinds outside `kinds` rank 0, before Role (1), UserGroup (2) and RoleAssignment (3).
  (let [rank (.indexOf ^java.util.List kinds kind)]
    (if (< rank 0) 0 (inc rank))))

;; This builds the envelope stored roles and groups share, with the schema's API version.
(defn- stored-document
  [kind name spec]
  {:apiVersion schemas/api-version
   :kind kind
   :metadata {:name name}
   :spec spec})

(defn documents
  "The state as documents, in the order they are applied: every role, every group with its members, then the assignments.
   What plan is given for the same documents is unchanged."
  [{:keys [roles groups assignments]}]
  (vec (concat
        ;; Roles and groups are sorted by name, and their privilege and member lists are sorted, so
        ;; the output is deterministic.
        (for [[name {:keys [privileges]}] (sort-by key roles)]
          (stored-document "Role" name {:privileges (vec (sort privileges))}))
        (for [[name {:keys [members]}] (sort-by key groups)]
          (stored-document "UserGroup" name {:members (vec (sort members))}))
        ;; Assignments are sorted by their description and have no metadata, matching the rule
        ;; `assignment-problems` keeps.
        (for [assignment (sort-by describe assignments)]
          {:apiVersion schemas/api-version
           :kind "RoleAssignment"
           :spec assignment}))))
