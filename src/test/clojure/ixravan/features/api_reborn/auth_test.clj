;; Tests the reborn API's authentication and authorization middleware by compiling it as reitit
;; would, over a handler that always answers 200. The stub components supply an Auth that takes the
;; user id from a "user" header and gives legacy privileges. They also supply feature flags that
;; are on only for :reborn-access-control, and only when asked. With the flag off, the legacy
;; privileges decide. With the flag on, the role assignments in the test database decide.
(ns ixravan.features.api-reborn.auth-test
  (:require [clojure.test :refer [deftest is testing use-fixtures]]
            [ixravan.features.access-control.db :as db]
            [ixravan.features.api-reborn.auth :as auth]
            [ixravan.features.api.user-privileges :as user-privs]
            [ixravan.features.components.auth :as components-auth]
            [ixravan.features.components.ff :as ff]
            [ixravan.test-db :as test-db]))

(def ^:dynamic *db* nil)

(defn- with-db [f]
  (binding [*db* (test-db/h2-db "reborn" "ixravan/features/analytics/analysis_queries/schema.sql" "ixravan/features/access_control/schema.sql")]
    (f)))

(use-fixtures :each with-db)

;; Legacy privileges that answer the same set at every level.
(defn- legacy [global]
  (reify user-privs/UserPrivileges
    (all-privileges [_] global)
    (area-privileges [_ _] global)
    (project-privileges [_ _] global)
    (global-privileges [_] global)))

(defn- components [flag-on?]
  {:auth                (reify components-auth/Auth
                          (user [_ request]
                            ;; Without a "user" header there is no user, and the middleware answers
                            ;; 401.
                            (when-let [user-id (get-in request [:headers "user"])]
                              {:user-id user-id :account-id 1 :user-privileges (legacy #{"api.project.analysis.run"})})))
   :ff                  (reify ff/FeatureFlags (on? [_ flag _] (and flag-on? (= :reborn-access-control flag))))
   :db-source           (constantly *db*)
   :analytics-db-source (constantly *db*)})

(defn- route
  "The handler a reitit router would build of `middleware-data` over `ok`, with the middleware factory `factory`."
  [middleware-data factory]
  ;; The compiled middleware gets route data holding the factory, plus empty options. A nil factory
  ;; is passed on as it is.
  (((:compile middleware-data) {:middleware-factory factory} {}) (constantly {:status 200})))

(defn- status [handler user-id & [project-id]]
  ;; The project id goes into the path parameters, and no header is sent without a user id.
  (:status (handler {:headers (if user-id {"user" user-id} {}) :parameters {:path {:project-id project-id}}})))

(deftest authentication-needs-a-known-user
  (let [handler (route auth/wrap-authenticated (auth/constructors (components false)))]
    (is (= 200 (status handler 7)))
    (is (= 401 (status handler nil)))))

(deftest authorization-checks-the-privileges-of-the-reborn-api
  (testing "legacy privileges"
    (let [factory (auth/constructors (components false))]
      ;; With the flag off, the legacy set holding api.project.analysis.run decides: run is allowed
      ;; and admin is refused.
      (is (= 200 (status (route (auth/->wrap-authorize-global "api.project.analysis.run") factory) 7)))
      (is (= 403 (status (route (auth/->wrap-authorize-global "api.admin") factory) 7)))))
  (testing "access control, with :reborn-access-control"
    (let [factory (auth/constructors (components true))
          role (db/create-user-role! *db* 1 "Reader" ["api.analysis.results.read"])
          handler (route (auth/->wrap-authorize-project "api.analysis.results.read") factory)]
      ;; Reader is granted on project 5 only.
      (db/assign-role! *db* (:id role) {:user-id 7} {:project-id 5})
      (is (= 200 (status handler 7 5)))
      (is (= 403 (status handler 7 6)))
      ;; With the flag on, the legacy run privilege no longer counts, and user 7 has no global
      ;; assignment.
      (is (= 403 (status (route (auth/->wrap-authorize-global "api.project.analysis.run") factory) 7))))))

(deftest a-route-without-middleware-factory-refuses-every-request
  ;; Without a factory, even a known user gets 401.
  (let [handler (route (auth/->wrap-authorize-global "api.admin") nil)]
    (is (= 401 (status handler 7)))
    (is (= 401 (status handler nil)))))
