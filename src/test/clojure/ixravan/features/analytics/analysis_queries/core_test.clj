;; Tests the analytics metric queries against an H2 database seeded with an area tree, analytical
;; units and code-health observations. Each query reads the metrics twice, at the end date as
;; :current and at the start date as :previous, with now fixed by the options. For an area, the
;; query sums the units below it, reports how many were found and missing, and lists its direct
;; children. The unit query answers for a single unit. Unknown ids give nil.
(ns ixravan.features.analytics.analysis-queries.core-test
  (:require [clojure.java.jdbc :as jdbc]
            [clojure.test :refer [deftest is testing]]
            [ixravan.features.analytics.analysis-queries.core :as queries]
            [ixravan.test-db :as test-db])
  (:import (java.sql Timestamp)
           (java.time Instant)))

;; Creates a fresh analytics database and inserts the given rows table by table, in order.
(defn- db-with [rows-by-table]
  (let [db (test-db/h2-db "analytics" "ixravan/features/analytics/analysis_queries/schema.sql")]
    (doseq [[table rows] rows-by-table]
      (jdbc/insert-multi! db table rows))
    db))

;; Midnight UTC of a yyyy-MM-dd date, as a SQL Timestamp.
(defn- at [date] (Timestamp/from (Instant/parse (str date "T00:00:00Z"))))

;; Root (1) holds api and gone directly, plus area Team (2), which holds web and docs. Empty (3)
;; holds nothing. gone is deleted on 03-11, between the two query dates.
(def ^:private rows
  [[:analytics_area [{:id 1 :name "Root"} {:id 2 :name "Team" :parent_id 1} {:id 3 :name "Empty" :parent_id 1}]]
   [:analytics_analytical_unit [{:id 10 :name "api" :analytical_unit_type "project" :root_area_id 1}
                                {:id 11 :name "web" :analytical_unit_type "project" :root_area_id 2}
                                {:id 12 :name "docs" :analytical_unit_type "project" :root_area_id 2}
                                {:id 13 :name "gone" :analytical_unit_type "project" :root_area_id 1
                                 :deleted_at (at "2026-03-11")}]]
   [:analytics_observation [{:analytical_unit_id 10 :metric "code-health" :observed_at (at "2026-03-01") :observed_value 8.0}
                            {:analytical_unit_id 10 :metric "code-health" :observed_at (at "2026-03-10") :observed_value 9.0}
                            {:analytical_unit_id 11 :metric "code-health" :observed_at (at "2026-03-10") :observed_value 5.0}
                            {:analytical_unit_id 13 :metric "code-health" :observed_at (at "2026-03-10") :observed_value 3.0}]]])

;; Fixes the clock so that end dates can be compared with now.
(def ^:private options {:now (Instant/parse "2026-03-15T00:00:00Z")})

;; The two dates come in different formats, and both are accepted.
(def ^:private dates {:start-date "2026-03-03" :end-date "2026-03-12T00:00:00.000Z"})

(deftest area-metrics-sum-the-latest-observations-of-the-week-per-child
  (let [db (db-with rows)]
    ;; Current, at 03-12: api's 9.0 plus web's 5.0 gives 14.0, docs has no value (missing 1), and
    ;; gone, deleted by then, is not counted. Previous, at 03-03: only api's 8.0 from 03-01 exists,
    ;; so found is 1 and missing is 2. Units are listed before areas, and Team has no :previous
    ;; because none of its units had a value at the start.
    (is (= {:type :area :area-id 1 :name "Root"
            :metrics {:code-health {:current {:found 2 :value 14.0 :missing 1}
                                    :previous {:found 1 :value 8.0 :missing 2}}}
            :children {:items [{:analytical-unit-id 10 :name "api" :type "project" :archived-at nil
                                :analytical-unit-count 1
                                :metrics {:code-health {:current {:found 1 :value 9.0 :missing 0}
                                                        :previous {:found 1 :value 8.0 :missing 0}}}}
                               {:area-id 2 :name "Team" :type :area :archived-at nil :analytical-unit-count 2
                                :metrics {:code-health {:current {:found 1 :value 5.0 :missing 1}}}}
                               {:area-id 3 :name "Empty" :type :area :archived-at nil :analytical-unit-count 0
                                :metrics {}}]}}
           (queries/query-area-metrics db (assoc dates :area-id 1) options)))
    (testing "an area without units, and an unknown one"
      (is (= {} (:metrics (queries/query-area-metrics db (assoc dates :area-id 3) options))))
      ;; An unknown area gives nil rather than an empty answer.
      (is (nil? (queries/query-area-metrics db (assoc dates :area-id 99) options))))))

(deftest analytical-unit-metrics-read-the-unit-at-both-dates
  (let [db (db-with rows)
        query #(queries/query-analytical-unit-metrics db (merge dates %) options)]
    ;; For a single unit, :previous carries only the value.
    (is (= {:type :analytical-unit :analytical-unit-id 10 :analytical-unit-type "project" :name "api"
            :metrics {:code-health {:current {:found 1 :missing 0 :value 9.0} :previous {:value 8.0}}}}
           (query {:analytical-unit-id 10})))
    (testing "a date after now reads at now"
      ;; 2026-04-01 is after the fixed now of 03-15, so the query reads at now and gets api's
      ;; latest value, 9.0.
      (is (= 9.0 (get-in (query {:analytical-unit-id 10 :end-date "2026-04-01"})
                         [:metrics :code-health :current :value]))))
    (testing "a deleted unit has no metrics, an unknown one no answer, and there are none without rows"
      (is (= {} (:metrics (query {:analytical-unit-id 13}))))
      (is (nil? (query {:analytical-unit-id 99})))
      ;; With no rows at all, even a known id gives nil.
      (is (nil? (queries/query-analytical-unit-metrics (db-with []) (assoc dates :analytical-unit-id 10) options))))
    (testing "a start after the end is refused"
      ;; 03-13 is later than the 03-12 end date.
      (is (thrown? clojure.lang.ExceptionInfo (query {:analytical-unit-id 10 :start-date "2026-03-13"}))))))
