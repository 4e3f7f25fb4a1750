;; Exercises the access-control store against a fresh in-memory H2 database for each test. It
;; covers creating, listing, changing and deleting user groups, roles and role assignments, and the
;; refusals the store signals as ex-info carrying :type and :reason. It also covers the predefined
;; roles and groups kept by predefined/sync!, and how core resolves a user's privileges from direct
;; and group assignments. An assignment is global, scoped to an area and its child areas, or scoped
;; to a project. The analytics schema is loaded too, because the last test writes analytics_area
;; and analytics_project_area rows.
(ns ixravan.features.access-control.db-test
  (:require [clojure.java.jdbc :as jdbc]
            [clojure.test :refer [deftest is testing use-fixtures]]
            [ixravan.features.access-control.core :as core]
            [ixravan.features.access-control.db :as db]
            [ixravan.features.access-control.predefined :as predefined]
            [ixravan.test-db :as test-db])
  (:import (clojure.lang ExceptionInfo)))

;; Bound for each test by with-db. Every store call below reads it, so it is nil outside the
;; fixture.
(def ^:dynamic *db* nil)

(defn- with-db [f]
  ;; Each call makes a new, uniquely named database, so the tests share no rows.
  (binding [*db* (test-db/h2-db "access" "ixravan/features/analytics/analysis_queries/schema.sql" "ixravan/features/access_control/schema.sql")]
    (f)))

(use-fixtures :each with-db)

;; Keeps only :type and :reason of a thrown ExceptionInfo, so the comparisons ignore any other
;; ex-data. Returns nil when f succeeds.
(defn- refusal [f]
  (try (f) nil (catch ExceptionInfo e (select-keys (ex-data e) [:type :reason]))))

(deftest groups-roles-and-assignments-are-created-read-changed-and-deleted
  (let [group (db/create-user-group! *db* 1 "Backend")
        role (db/create-user-role! *db* 1 "Runner" ["api.project.analysis.run"])]
    (db/add-user-to-group! *db* (:id group) 7)
    (is (= {(:id group) #{7}} (db/group-members *db* 1)))
    (is (= [{:id (:id group) :name "Backend" :predefined-key nil}] (db/user-groups *db* 1)))
    ;; Replaces the role's privileges and returns the stored set.
    (is (= #{"api.admin" "api.project.analysis.run"} (db/set-role-privileges! *db* (:id role) ["api.admin" "api.project.analysis.run"])))
    (is (= [{:id (:id role) :name "Runner" :predefined-key nil :privileges #{"api.admin" "api.project.analysis.run"}}]
           (db/user-roles *db* 1)))
    ;; The second map names the holder (a group here) and the third the scope. No project row is
    ;; inserted for project 5.
    (db/assign-role! *db* (:id role) {:group-id (:id group)} {:project-id 5})
    (is (= [{:role-id (:id role) :group-id (:id group) :user-id nil :area-id nil :project-id 5}]
           ;; Assignment ids are generated, so they are dropped before comparing.
           (map #(dissoc % :id) (db/role-assignments *db* 1))))
    (testing "refused writes"
      (is (= {:type :conflict :reason :role-already-assigned}
             ;; The same role, holder and scope a second time is a conflict.
             (refusal #(db/assign-role! *db* (:id role) {:group-id (:id group)} {:project-id 5}))))
      (is (= {:type :bad-request :reason :invalid-role-assignment}
             ;; A holder naming both a group and a user is refused.
             (refusal #(db/assign-role! *db* (:id role) {:group-id (:id group) :user-id 7} nil))))
      (is (= {:type :bad-request :reason :invalid-role-privileges}
             ;; Privileges are checked against the known ones when the role is created.
             (refusal #(db/create-user-role! *db* 1 "Nothing" ["api.unknown"])))))
    (is (db/unassign-role! *db* (:id role) {:group-id (:id group)} {:project-id 5}))
    (is (db/remove-user-from-group! *db* (:id group) 7))
    (is (db/delete-user-role! *db* (:id role)))
    (is (db/delete-user-group! *db* (:id group)))
    ;; After the deletes, account 1 has no roles, no groups and an empty member map.
    (is (= [[] [] {}] [(db/user-roles *db* 1) (db/user-groups *db* 1) (db/group-members *db* 1)]))))

(deftest predefined-roles-and-groups-are-kept-in-sync-and-protected
  ;; ensure-groups! answers true when it creates the predefined groups and nil when they already
  ;; exist, so a second call changes nothing.
  (is (true? (predefined/ensure-groups! *db* 1)))
  (is (nil? (predefined/ensure-groups! *db* 1)))
  ;; sync! returns maps from predefined key to id for the predefined roles and groups.
  (let [{:keys [roles groups]} (predefined/sync! *db* 1)]
    (is (= #{"api.analysis.results.read"} (:privileges (first (filter #(= "member" (:predefined-key %)) (db/user-roles *db* 1))))))
    ;; Sync alone leaves three assignments.
    (is (= 3 (count (db/role-assignments *db* 1))))
    ;; A nil scope assigns the role without an area or a project.
    (db/assign-role! *db* (roles "member") {:user-id 8} nil)
    (is (= {:role-id (roles "member") :group-id nil :user-id 8 :area-id nil :project-id nil}
           (dissoc (last (db/role-assignments *db* 1)) :id)))
    ;; Predefined roles and groups can neither be deleted nor have their privileges changed.
    (is (= {:type :conflict :reason :predefined} (refusal #(db/delete-user-role! *db* (roles "admin")))))
    (is (= {:type :conflict :reason :predefined} (refusal #(db/set-role-privileges! *db* (roles "member") ["api.admin"]))))
    (is (= {:type :conflict :reason :predefined} (refusal #(db/delete-user-group! *db* (groups "admins")))))
    ;; A new role may not take the predefined name Admin.
    (is (= {:type :conflict :reason :predefined-name} (refusal #(db/create-user-role! *db* 1 "Admin" ["api.admin"]))))
    ;; An unknown id gives :not-found without a :reason.
    (is (= {:type :not-found} (refusal #(db/delete-user-role! *db* 999))))))

(deftest a-user-holds-privileges-globally-through-parent-areas-and-on-projects
  ;; Area 2 is a child of area 1, and project 10 lies in area 2.
  (jdbc/insert-multi! *db* :analytics_area [{:id 1 :name "Company" :parent_id nil} {:id 2 :name "Shop" :parent_id 1}])
  (jdbc/insert! *db* :analytics_project_area {:account_id 1 :project_id 10 :area_id 2})
  (let [reader (db/create-user-role! *db* 1 "Reader" ["api.analysis.results.read"])
        runner (db/create-user-role! *db* 1 "Runner" ["api.project.analysis.run"])
        admin (db/create-user-role! *db* 1 "Root" ["api.admin"])
        group (db/create-user-group! *db* 1 "Team")
        dbs {:db-spec *db* :analytics-db-spec *db*}]
    (db/add-user-to-group! *db* (:id group) 7)
    ;; User 7 gets Reader through group Team on area 1 and Runner directly on project 10. User 8
    ;; gets Root with no scope.
    (db/assign-role! *db* (:id reader) {:group-id (:id group)} {:area-id 1})
    (db/assign-role! *db* (:id runner) {:user-id 7} {:project-id 10})
    (db/assign-role! *db* (:id admin) {:user-id 8} nil)
    ;; Reader reaches project 10 because the area-1 assignment covers its child area 2.
    (is (core/has-privilege? dbs {:account-id 1 :user-id 7} 10 "api.analysis.results.read"))
    (is (core/has-privilege? dbs {:account-id 1 :user-id 7} 10 "api.project.analysis.run"))
    ;; Project 11 lies outside Runner's project-10 scope.
    (is (not (core/has-privilege? dbs {:account-id 1 :user-id 7} 11 "api.project.analysis.run")))
    ;; Scoped assignments add nothing to user 7's global set.
    (is (= #{} (core/user-global-privileges *db* {:account-id 1 :user-id 7})))
    ;; An unscoped assignment holds for any project, even 11, which has no area link.
    (is (core/has-privilege? dbs {:account-id 1 :user-id 8} 11 "api.admin"))
    ;; A user with no assignments holds nothing.
    (is (= #{} (core/user-privileges dbs {:account-id 1 :user-id 9} 10)))))
