;; Tests how resolve-privileges turns access-control role assignments into legacy privilege names
;; for a user identified by username and provider. Global privileges keep their names, and project
;; privileges get a prj<id>: prefix. The provider's own list is kept for administrators, when the
;; flag is off, and for users the database does not know.
(ns lorvanor.auth.access-control-privileges-test
  (:require [clojure.java.jdbc :as jdbc]
            [clojure.test :refer [deftest is testing]]
            [ixravan.features.access-control.db :as access-control-db]
            [ixravan.test-db :as test-db]
            [lorvanor.auth.access-control-privileges :as access-control-privileges]))

(defn- new-db []
  ;; The legacy schema supplies the projects and users tables.
  (test-db/h2-db "legacy" "lorvanor/db/schema.sql" "ixravan/features/analytics/analysis_queries/schema.sql"
                 "ixravan/features/access_control/schema.sql"))

(deftest legacy-privileges-are-made-from-access-control-roles
  (let [db (new-db)
        [{project-id :id}] (jdbc/insert! db :projects {:name "shop"})
        [{user-id :id}] (jdbc/insert! db :users {:username "ann" :provider "ldap"})
        reader (access-control-db/create-user-role! db nil "Reader" ["api.analysis.results.read"])
        runner (access-control-db/create-user-role! db nil "Runner" ["api.project.analysis.run" "api.analysis.results.read"])
        resolve #(access-control-privileges/resolve-privileges db %1 %2 %3)]
    ;; Reader holds everywhere, and Runner holds only on the shop project.
    (access-control-db/assign-role! db (:id reader) {:user-id user-id} nil)
    (access-control-db/assign-role! db (:id runner) {:user-id user-id} {:project-id project-id})
    ;; The provider's list is passed with the flag on.
    (let [privileges (resolve {:username "ann" :provider "ldap"} ["admin.activate-license"] true)
          scoped #(str "prj" project-id ":" %)]
      ;; Global privileges keep their names and add derived ones such as analysis.code.hotspots.
      ;; Project privileges get the prj<id>: prefix and bring their project.* names.
      (is (every? privileges ["api.analysis.results.read" "analysis.code.hotspots" (scoped "api.project.analysis.run")
                              (scoped "project.analysis.run") (scoped "project.delta-analysis.run")]))
      ;; The provider's admin.activate-license is replaced, not merged.
      (is (not-any? privileges ["admin.activate-license" (scoped "api.analysis.results.read") "project.analysis.run"])))
    (testing "an administrator by the provider keeps the legacy privileges"
      ;; When the provider grants api.admin, its other privileges are kept.
      (is (contains? (resolve {:username "ann" :provider "ldap"} ["api.admin" "admin.activate-license"] true) "admin.activate-license")))
    (testing "with the flag off, or for an unknown user, the provider's privileges stay"
      ;; Here the provider's list comes back unchanged.
      (is (= ["admin.activate-license"] (resolve {:username "ann" :provider "ldap"} ["admin.activate-license"] false)))
      (is (= ["admin.activate-license"] (resolve {:username "bob" :provider "ldap"} ["admin.activate-license"] true))))))
