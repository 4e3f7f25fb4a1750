;; Reads the analytical areas, nested by their parent, from the analytics database.
(ns ixravan.features.analytics.tag-queries.area-db
  "The analytical areas of the analytics database."
  (:require [clojure.java.jdbc :as jdbc]))

;; The account argument is ignored, so every row of analytics_area comes back, ordered by id.
(defn analytical-areas
  "The areas `{:id .. :name .. :parent-area-id ..}` of the account `account-id`. The analytics database in
  `analytics-db-spec` is the account's own: its areas have no account column."
  [analytics-db-spec _account-id]
  ;; The identifier function turns the parent_area_id label into :parent-area-id.
  (jdbc/query analytics-db-spec
              ["SELECT id, name, parent_id AS parent_area_id FROM analytics_area ORDER BY id"]
              {:identifiers #(.replace (.toLowerCase ^String %) \_ \-)}))
