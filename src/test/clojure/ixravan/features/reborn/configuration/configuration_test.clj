;; Tests the configuration documents of the reborn API in two stages, planning and applying.
;; Planning checks each Role, UserGroup and RoleAssignment document against a state snapshot and
;; turns it into a change with its effects. Applying writes that change to an H2 access-control
;; database and reports each operation's status. The file also checks the problems reported for a
;; change-coupling strategy. Finally, it checks saving project settings: the product completes the
;; changes, they are written as JSON strings, and the product is told about them.
(ns ixravan.features.reborn.configuration.configuration-test
  (:require [clojure.java.jdbc :as jdbc]
            [clojure.test :refer [deftest is testing]]
            [ixravan.features.access-control.db :as db]
            [ixravan.features.access-control.predefined :as predefined]
            [ixravan.features.components.project :as project]
            [ixravan.features.components.reborn-project :as reborn-project]
            [ixravan.features.reborn.configuration.access-control :as access-control]
            [ixravan.features.reborn.configuration.apply-access-control :refer [apply-change]]
            [ixravan.features.reborn.configuration.change-coupling :as change-coupling]
            [ixravan.features.reborn.configuration.save-settings :refer [save-settings!]]
            [ixravan.test-db :as test-db]))

;; Five documents with three faults: an unknown privilege at index 1 of the Role's list, a
;; UserGroup without a name, and a RoleAssignment given twice.
(def ^:private documents
  [{:kind "Role" :metadata {:name "Runner"} :spec {:privileges ["api.project.analysis.run" "api.unknown"]}}
   {:kind "UserGroup" :metadata {} :spec {:members [7]}}
   {:kind "UserGroup" :metadata {:name "Backend"} :spec {:members [7]}}
   {:kind "RoleAssignment" :spec {:role "Runner" :group "Backend"}}
   {:kind "RoleAssignment" :spec {:role "Runner" :group "Backend"}}])

;; An empty, writable access-control state with no projects, so every document plans as a create.
(def ^:private state
  {:access-control {:writable? true :roles {} :groups {} :areas {} :assignments #{}} :projects {}})

(deftest access-control-documents-are-planned
  ;; Names declared by the documents themselves, passed to each document's check.
  (let [request (access-control/names-in-request documents)
        problems (concat (mapcat (fn [[index doc]]
                                   ;; A document is labelled Kind/name, or documents[index] when it
                                   ;; has no name.
                                   (access-control/document-problems state request (access-control/document-label index doc) doc))
                                 (map-indexed vector documents))
                         ;; Duplicates are found across the whole list, not document by document.
                         (access-control/duplicate-document-problems documents))]
    ;; The duplicate is reported once, under the assignment's readable name, with path /spec.
    (is (= [["Role/Runner" "unknown-privilege" "/spec/privileges/1"]
            ["documents[1]" "missing-field" "/metadata/name"]
            ["RoleAssignment/Runner to group Backend" "duplicate-document" "/spec"]]
           (map (juxt :document :code :path) problems)))
    (is (= [{:kind "UserGroup" :name "Backend" :action "create"
             :operations [{:op "add" :path "/spec/members/-" :value 7}]}
            [{:type "createUserGroup" :target "Backend"} {:type "updateGroupMembers" :target "Backend"}]]
           ;; Planning Backend against the empty state creates the group and appends member 7 with
           ;; an add at /spec/members/-. That gives two effects, one for the creation and one for
           ;; the membership.
           ((juxt :change :effects) (access-control/change state (documents 2)))))
    (testing "privileges that are not a list are reported as such"
      (let [doc {:kind "Role" :metadata {:name "Runner"} :spec {:privileges 5}}]
        (is (= [["invalid-type" "/spec/privileges"]]
               ;; A value that is not a list is reported once as invalid-type on the field itself.
               (map (juxt :code :path) (access-control/document-problems state (access-control/names-in-request [doc])
                                                                         "Role/Runner" doc))))))))

(deftest access-control-documents-are-applied-to-the-database
  (let [db (test-db/h2-db "access" "ixravan/features/analytics/analysis_queries/schema.sql"
                         "ixravan/features/access_control/schema.sql")
        env {:projects (reify project/Projects (all-accessible-projects [_ _] [{:id 10 :name "shop"}]))
             :user {:id 7}
             :access-control {:db-spec db :analytics-db-spec db :account-id 1}}
        apply! (fn [doc] (apply-change env doc (:change (access-control/change state doc))))
        done (mapv apply! [{:kind "Role" :metadata {:name "Runner"} :spec {:privileges ["api.project.analysis.run"]}}
                          {:kind "UserGroup" :metadata {:name "Backend"} :spec {:members [7 8]}}
                          {:kind "RoleAssignment" :spec {:role "Runner" :group "Backend" :project "shop"}}])]
    ;; Each answer echoes the applied kind, name and action and lists its operations, all completed
    ;; here.
    (is (= [{:applied {:kind "Role" :name "Runner" :action "create"}
             :operations [{:type "createRole" :target "Runner" :status "completed"}]}
            {:applied {:kind "UserGroup" :name "Backend" :action "create"}
             :operations [{:type "createUserGroup" :target "Backend" :status "completed"}
                          {:type "updateGroupMembers" :target "Backend" :status "completed"}]}
            {:applied {:kind "RoleAssignment" :name "Runner to group Backend on project shop" :action "create"}
             :operations [{:type "assignRole" :target "Runner to group Backend on project shop" :status "completed"}]}]
           done))
    (let [[role] (db/user-roles db 1)
          [group] (db/user-groups db 1)]
      (is (= ["Runner" #{"api.project.analysis.run"}] ((juxt :name :privileges) role)))
      (is (= {(:id group) #{7 8}} (db/group-members db 1)))
      ;; The project name shop was stored as project id 10.
      (is (= [{:role-id (:id role) :group-id (:id group) :user-id nil :area-id nil :project-id 10}]
             (map #(dissoc % :id) (db/role-assignments db 1)))))
    (testing "an assignment of an unknown role fails with not-found and changes nothing"
      ;; The plan is made against the empty state, so the unknown role only shows up when applying.
      (let [answer (apply! {:kind "RoleAssignment" :spec {:role "Nobody" :group "Backend"}})]
        ;; No operations are reported, and the error names the document.
        (is (= [[] "not-found" "RoleAssignment/Nobody to group Backend"]
               ((juxt :operations (comp :code :error) (comp :document :error)) answer)))
        ;; Still only the one earlier assignment.
        (is (= 1 (count (db/role-assignments db 1))))))
    (testing "a predefined role given to a user is read back, and then planned as unchanged"
      ;; Creates the predefined roles in account 1, Member among them.
      (predefined/sync! db 1)
      (let [doc {:kind "RoleAssignment" :spec {:role "Member" :user 9}}
            status (get-in (apply! doc) [:operations 0 :status])
            role-names (into {} (map (juxt :id :name)) (db/user-roles db 1))
            read-back (set (for [{:keys [role-id user-id]} (db/role-assignments db 1) :when user-id]
                             {:role (role-names role-id) :user user-id}))]
        ;; Once the stored user assignment is put into the state, planning the same document again
        ;; gives unchanged.
        (is (= ["completed" "unchanged"]
               [status (get-in (access-control/change (assoc-in state [:access-control :assignments] read-back) doc)
                               [:change :action])]))))))

(deftest a-ticket-strategy-needs-a-pattern
  (let [existing {:settings {:change-coupling-strategy "byTime"} :column-settings {}}]
    ;; byTicketId needs a ticketIdPattern from a project-management integration. Without one, an
    ;; error is reported at the strategy's path.
    (is (= [["error" "ticket-id-pattern-required" "/spec/analysis/changeCoupling/strategy"]]
           (map (juxt :severity :code :path)
                (change-coupling/problems "Project/p" {:analysis {:changeCoupling {:strategy "byTicketId"}}} existing))))
    (is (empty? (change-coupling/problems "Project/p" {:analysis {:changeCoupling {:strategy "byTicketId"}}
                                                       :integrations {:projectManagement [{:ticketIdPattern "#(\\d+)"}]}}
                                          existing)))
    (testing "an invalid strategy is reported on its own"
      ;; An unknown strategy gives no ticket-pattern problem here.
      (is (empty? (change-coupling/problems "Project/p" {:analysis {:changeCoupling {:strategy "byMood"}}} existing))))))

(deftest project-settings-are-saved-and-reset
  (let [db (test-db/h2-db "settings" "ixravan/features/settings/schema.sql")
        told (atom [])
        product (reify reborn-project/RebornProjects
                  ;; The product adds pm-data-window to every change set before it is saved.
                  (complete-settings-changes [_ _ changes] (assoc changes :pm-data-window "P1Y"))
                  ;; Records each notified save and returns :followed, which save-settings! passes
                  ;; back.
                  (settings-saved [_ project-id changes] (swap! told conj [project-id changes]) :followed))
        stored #(into {} (map (juxt :setting_key :setting_value))
                      (jdbc/query db ["SELECT setting_key, setting_value FROM settings WHERE owner_type = ? AND owner_id = ?" "project" 3]))]
    (is (= :followed (save-settings! product db 3 {:change-coupling-strategy "byTicketId"})))
    ;; Values are stored as JSON strings, including the one the product added.
    (is (= {"change-coupling-strategy" "\"byTicketId\"" "pm-data-window" "\"P1Y\""} (stored)))
    (save-settings! product db 3 {:change-coupling-strategy nil})
    ;; A nil value removes the row rather than storing anything.
    (is (= {"pm-data-window" "\"P1Y\""} (stored)))
    ;; The product is told the completed changes, nil included.
    (is (= [3 {:change-coupling-strategy nil :pm-data-window "P1Y"}] (last @told)))
    (testing "a value the store refuses saves nothing and tells the product nothing"
      ;; An Object is refused by the store, so saving fails with :invalid-spec.
      (is (= :invalid-spec (:type (try (save-settings! product db 3 {:history (Object.)}) (catch Exception e (ex-data e))))))
      ;; Still two notifications: the failed save told the product nothing.
      (is (= 2 (count @told))))
    ;; A nil database makes the save fail with :apply-failed.
    (is (= :apply-failed (:type (try (save-settings! product nil 3 {}) (catch Exception e (ex-data e))))))))
