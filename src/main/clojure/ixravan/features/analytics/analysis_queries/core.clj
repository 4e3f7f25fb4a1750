;; Reads areas, their analytical units and the units' observations with parameterized SQL on the
;; tables of schema.sql (a resource beside this namespace). The default store reads raw
;; observations; a metric's value at a point is its latest observation in the week up to it.
;; Area metrics sum the values of the units that have the metric (:found) and count those without
;; (:missing); children are the area's child areas and the units attached to the area itself.
(ns ^{:doc "The point-in-time metrics of an area or an analytical unit, served by\n  `/api/analytics/query/area/{areaId}` and\n  `/api/analytics/query/analytical-unit/{analyticalUnitId}`: current at\n  `:end-date`, previous at `:start-date`.\n\n  AGENTS: read `analytics/storage/AGENT-PRIMER.md`. The observations are read\n  through reconstruction (`storage.queries/series-for-date-range`), so the\n  queries give the same answer on raw and compressed data: at each point, a\n  metric's latest observation of the week up to it (`query-time-window`).\n  A date after `now` reads at `now`: the UIs send the end of the selected\n  day, which for today is later than now."}
  ixravan.features.analytics.analysis-queries.core
  (:require [clojure.java.jdbc :as jdbc]
            [clojure.string :as string]
            [slingshot.slingshot :refer [throw+]])
  (:import (java.sql Timestamp)
           (java.time Duration Instant LocalDate ZoneOffset)))

;; JDBC result option: column labels are lower-cased and underscores become hyphens, so
;; analytical_unit_id reads as :analytical-unit-id.
(def ^:private kebab-identifiers {:identifiers #(string/replace (string/lower-case %) \_ \-)})

;; One `?` per element, joined by commas for an IN clause: three ids give "?, ?, ?".
(defn- placeholders [xs]
  (string/join ", " (repeat (count xs) "?")))

;; The default store reads this window as exclusive at the start and inclusive at the end
;; (observed_at > from and <= to). An end at midnight of day 10 starts the window at midnight of
;; day 3.
(defn query-time-window
  "The window in which the latest observation of a metric counts: one
  `segments/max-observation-gap` (a week) up to `end-date`, the same tolerance
  compressed reads use after a termination."
  [end-date]
  [(.minus ^Instant end-date (Duration/ofDays 7)) end-date])

(defn combine-current-and-previous
  "Combines current and previous metrics into the format:
   {:metric-name {:current {...} :previous {...}}}"
  [current-metrics previous-metrics]
  ;; `merge-with merge` joins the one-key maps per metric. Current {:a 1} and previous {:a 2 :b 3}
  ;; give {:a {:current 1 :previous 2} :b {:previous 3}}.
  (merge-with merge
              (update-vals current-metrics #(hash-map :current %))
              (update-vals previous-metrics #(hash-map :previous %))))

(defn- child-item
  "Returns a single child item with current and previous metrics."
  [[id-type id] {:keys [name type archived-at]} analytical-unit-count {:keys [current previous]}]
  {id-type id
   :name name
   :type type
   :archived-at archived-at
   :analytical-unit-count analytical-unit-count
   :metrics (combine-current-and-previous current previous)})

;; Dispatches on whether :area-id is present; any item without it is handled as an analytical unit.
(defmulti ^:private id->item (fn [item] (if (contains? item :area-id) :area-id :analytical-unit-id)))

(defmethod id->item :analytical-unit-id [{:keys [analytical-unit-id] :as item}]
  [[:analytical-unit-id analytical-unit-id] item])

;; Area items get :type :area, while unit items keep their own unit type.
(defmethod id->item :area-id [{:keys [area-id] :as item}]
  [[:area-id area-id] (assoc item :type :area)])

(defn- items-by-id
  [items]
  ;; The sorted map orders children by [id-type id]. The keyword :analytical-unit-id sorts before
  ;; :area-id, so all units come first, each group by id. Items with the same key collapse into
  ;; one.
  (into (sorted-map) (map id->item) items))

(defn area-metrics
  "Pure function that computes aggregated metrics for an area from
   pre-fetched observations and returns a map:
   {:type :area
    :area-id 123
    :name \"Area Name\"
    :metrics {:metric-name {:current {:found n :value v :missing m}}}
    :children {:items [...]}}"
  [{:keys [id areas projects] :as area} current-observations previous-observations]
  ;; unit-count counts distinct units in the rows, metric-less placeholder rows included. Units 1,
  ;; 2 and 3, with metric m only on 1 and 2 (values 4 and 5), give {m {:found 2 :value 9 :missing
  ;; 1}}. :found counts observations, one per unit and metric as `values-at` delivers them.
  (let [aggregate (fn [rows]
                    (let [unit-count (count (distinct (map :analytical-unit-id rows)))]
                      (into {} (for [[metric observations] (group-by :metric (filter :metric rows))]
                                 [metric {:found (count observations)
                                          :value (reduce + (map :value observations))
                                          :missing (- unit-count (count observations))}]))))
        child-id (fn [{:keys [parent-area-id analytical-unit-id]}]
                   ;; Rows of units attached to this area are grouped under the unit itself. Rows
                   ;; of units under a child area are grouped under that child area, which thus
                   ;; aggregates its units.
                   (if (= id parent-area-id) [:analytical-unit-id analytical-unit-id] [:area-id parent-area-id]))
        current-by-child (group-by child-id current-observations)
        previous-by-child (group-by child-id previous-observations)
        items (concat (map (fn [{:keys [id name]}] {:area-id id :name name}) areas)
                      (map (fn [{:keys [id name analytical-unit-type archived-at]}]
                             {:analytical-unit-id id :name name :type analytical-unit-type :archived-at archived-at})
                           projects))]
    {:type :area
     :area-id id
     :name (:name area)
     :metrics (combine-current-and-previous (aggregate current-observations) (aggregate previous-observations))
     :children {:items (vec (for [[child item] (items-by-id items)
                                  :let [current (current-by-child child)]]
                              ;; The unit count counts distinct units in the child's current rows.
                              ;; A child with no rows gets count 0 and empty current and previous
                              ;; metrics, because grouping gives nil.
                              (child-item child item (count (distinct (map :analytical-unit-id current)))
                                          {:current (aggregate current)
                                           :previous (aggregate (previous-by-child child))})))}}))

(defn- parse-date
  "Parses an ISO-8601 date or datetime string to an Instant.
   Accepts full instants (e.g. 2026-03-20T00:00:00.000Z) and date-only (e.g. 2026-03-20).
   Returns nil if date-str is nil or empty."
  [date-str]
  ;; A bare yyyy-MM-dd becomes midnight UTC. Any other text must be a full instant for
  ;; Instant/parse, which throws otherwise.
  (cond
    (string/blank? date-str) nil
    (re-matches #"\d{4}-\d{2}-\d{2}" date-str) (.toInstant (.atStartOfDay (LocalDate/parse date-str)) ZoneOffset/UTC)
    :else (Instant/parse date-str)))

(defn date-range
  "Returns the date range from parsed params. `:end-date` defaults to `now`."
  ;; The one-argument arity reads the clock; the two-argument one lets callers fix `now`.
  ([params]
   (date-range params (Instant/now)))
  ([{:keys [start-date end-date]} now]
   {:start-date (parse-date start-date)
    :end-date (or (parse-date end-date) now)}))

(defn- assert-dates
  [{:keys [start-date end-date] :as dates}]
  ;; Requires a start date that is not after the end, so equal dates pass. A missing start is
  ;; rejected here as a :bad-request slingshot map.
  (when-not (and start-date (not (.isAfter ^Instant start-date end-date)))
    (throw+ {:type :bad-request
             :message "A :start-date that is not after the :end-date is required."}))
  dates)

;; Every distinct metric ever observed is read once per query, so each later read asks for all of
;; them.
(defn- read-context
  "The context of the reads of a query: the observation store and `now`
  (defaults: the JDBC store of `db-spec`, the current time), and every
  metric."
  [db-spec {:keys [storage now]}]
  {:storage (or storage
                ;; Reads every observation of the given units and metrics in the window, oldest
                ;; first. `values-at` relies on this order to keep the latest.
                (fn [analytical-unit-ids metrics ^Instant from ^Instant to]
                  (jdbc/query db-spec
                              (concat [(str "SELECT analytical_unit_id, metric, observed_value AS \"value\""
                                            " FROM analytics_observation"
                                            " WHERE analytical_unit_id IN (" (placeholders analytical-unit-ids) ")"
                                            " AND metric IN (" (placeholders metrics) ")"
                                            " AND observed_at > ? AND observed_at <= ?"
                                            " ORDER BY observed_at")]
                                      analytical-unit-ids metrics [(Timestamp/from from) (Timestamp/from to)])
                              kebab-identifiers)))
   :now (or now (Instant/now))
   :metrics (map :metric (jdbc/query db-spec ["SELECT DISTINCT metric FROM analytics_observation"]))})

(defn- values-at
  "The observations that give the value of every metric of every unit of
  `analytical-unit-ids` at `t`, through reconstruction: one sample of each
  series, from one read. Series without data at `t` are left out."
  [{:keys [storage metrics]} analytical-unit-ids t]
  ;; Without units or metrics it returns nil and never calls the store.
  (when (and (seq analytical-unit-ids) (seq metrics))
    (let [[from to] (query-time-window t)]
      (->> (storage analytical-unit-ids metrics from to)
           (reduce (fn [latest {:keys [analytical-unit-id metric] :as observation}]
                     ;; Later observations overwrite earlier ones under [unit metric], so the last
                     ;; one in store order remains; the metric text becomes a keyword.
                     (assoc latest [analytical-unit-id metric] (update observation :metric keyword)))
                   {})
           vals))))

(defn- capped-at
  "`t`, capped at `now`."
  [^Instant t ^Instant now]
  ;; A time after `now` reads at `now`; earlier times are unchanged.
  (if (.isAfter t now) now t))

(defn- query-dates
  "The `:start-date` and `:end-date` of `params`, each capped at `now` once
  checked."
  [params {:keys [now]}]
  ;; Dates are checked before capping. With now at day 5, a start at day 6 and an end at day 8 pass
  ;; the check, and both then read at day 5.
  (update-vals (assert-dates (date-range params now)) #(capped-at % now)))

(defn- area-unit-rows
  "The rows of `unit`, as `area-metrics` takes them: its observations (in
  `observations-by-unit-id`), with the area it is aggregated under
  (`:parent-area-id`) and its type, or a single row without a metric if it
  has none, so that it still counts."
  [observations-by-unit-id {:keys [id root-area-id]}]
  ;; The unit's root area is the area it is attached to, and `area-metrics` compares it with the
  ;; queried area id.
  (let [row {:analytical-unit-id id :parent-area-id root-area-id}]
    ;; `seq` turns a unit without observations into nil, so `or` gives one metric-less row, e.g.
    ;; [{:analytical-unit-id 4 :parent-area-id 2}]. That row still counts the unit toward :missing
    ;; and unit counts.
    (or (seq (map #(merge row (select-keys % [:metric :value])) (observations-by-unit-id id)))
        [row])))

(defn- area-rows-at
  [ctx units t]
  ;; One store read covers all units at time `t`.
  (let [observations-by-unit-id (group-by :analytical-unit-id (values-at ctx (map :id units) t))]
    (mapcat #(area-unit-rows observations-by-unit-id %) units)))

(defn query-area-metrics
  "Fetches data and returns aggregated metrics for an area with its children.
  `options` (`{:storage :now}`) default to the JDBC store of `db-spec` and
  the current time."
  ([db-spec params]
   (query-area-metrics db-spec params {}))
  ([db-spec {:keys [area-id] :as params} options]
   ;; An unknown area id gives nil before any other query runs.
   (when-let [area (first (jdbc/query db-spec ["SELECT id, name FROM analytics_area WHERE id = ?" area-id]))]
     (let [ctx (read-context db-spec options)
           {:keys [start-date end-date]} (query-dates params ctx)
           areas (jdbc/query db-spec ["SELECT id, name FROM analytics_area WHERE parent_id = ? ORDER BY id" area-id])
           area-ids (cons area-id (map :id areas))
           units (jdbc/query db-spec
                             ;; Only units attached to the area or to its direct child areas are
                             ;; read, deleted ones excluded. Archived units stay and carry
                             ;; :archived-at.
                             (into [(str "SELECT id, name, analytical_unit_type, root_area_id, archived_at"
                                         " FROM analytics_analytical_unit"
                                         " WHERE deleted_at IS NULL AND root_area_id IN (" (placeholders area-ids) ")"
                                         " ORDER BY id")]
                                   area-ids)
                             kebab-identifiers)]
       ;; :projects are the units attached to the area itself. Units of child areas appear only
       ;; through their child area's item, though their rows still feed the area totals.
       (area-metrics (assoc area :areas areas :projects (filter #(= area-id (:root-area-id %)) units))
                     ;; Current values are read at the end date and previous values at the start
                     ;; date.
                     (area-rows-at ctx units end-date)
                     (area-rows-at ctx units start-date))))))

(defn- observations->metrics
  "Transforms a sequence of observations into a metrics map for a single analytical unit.
   Does not aggregate — each observation's value is used directly."
  [observations]
  ;; Each metric reports its single value, with :found 1 and :missing 0, as `values-at` keeps one
  ;; observation per metric.
  (into {} (for [{:keys [metric value]} observations]
             [metric {:found 1 :missing 0 :value value}])))

(defn analytical-unit-metrics
  "Pure function that computes metrics for an analytical unit from observations.
   Returns:
   {:type :analytical-unit
    :analytical-unit-id 123
    :name \"Unit Name\"
    :metrics {:metric-name {:current {:found 1 :missing 0 :value v}
                            :previous {:value v}}}}"
  [{:keys [id analytical-unit-type] :as analytical-unit} current-observations previous-observations]
  {:type :analytical-unit
   :analytical-unit-id id
   :analytical-unit-type analytical-unit-type
   :name (:name analytical-unit)
   :metrics (combine-current-and-previous (observations->metrics current-observations)
                                          ;; Previous metrics keep only :value.
                                          (update-vals (observations->metrics previous-observations)
                                                       #(select-keys % [:value])))})

(defn query-analytical-unit-metrics
  "Fetches data and returns metrics for an analytical unit. `options`
  (`{:storage :now}`) default to the JDBC store of `db-spec` and the current
  time. A deleted unit has no metrics."
  ([db-spec params]
   (query-analytical-unit-metrics db-spec params {}))
  ([db-spec {:keys [analytical-unit-id] :as params} options]
   ;; The kebab identifiers turn deleted_at into :deleted-at, which the check below reads.
   (when-let [unit (first (jdbc/query db-spec
                                      [(str "SELECT id, name, analytical_unit_type, deleted_at"
                                            " FROM analytics_analytical_unit WHERE id = ?")
                                       analytical-unit-id]
                                      kebab-identifiers))]
     (let [ctx (read-context db-spec options)
           {:keys [start-date end-date]} (query-dates params ctx)
           unit-ids (if (:deleted-at unit) [] [analytical-unit-id])]
       (analytical-unit-metrics unit (values-at ctx unit-ids end-date) (values-at ctx unit-ids start-date))))))
