;; Packages per-file and per-component knowledge details as JSON during analysis, then serves them
;; back by name. `build` derives one analysis date, writes a payload for each inventory file with
;; knowledge and, only when architectural transformations exist, for each component, then writes an
;; availability record holding both counts. Each payload's file name comes from the SHA-1 of the
;; entity's name, and the readers hash the name the same way to find it. Ownership figures come
;; from `file-knowledge`; per-author line churn comes from the ownership CSVs.
(ns ^{:doc "Builds and serves the knowledge details of each file and architectural component: every author,
   with the lines they added and deleted, without the ownership cutoff of the inventories.

   The details are packaged during analysis, one document per file and per component, so that the
   query path is a single read of a packaged result."}
  ixravan.public-results.knowledge-details
  (:require [clj-commons.digest :as digest]
            [clojure.java.io :as io]
            [ixravan.analysis.paths :as paths]
            [ixravan.public-results.file-knowledge :as file-knowledge]
            [ixravan.util.csv :as csv]
            [ixravan.util.json :as json]
            [evolutionary-metrics.app.architectural-mapper :as arch-mapper]
            [evolutionary-metrics.trends.dates :as dates]))

;; Keys churn by the `[entity author]` pair so `authors-for` can look it up directly. A missing CSV
;; gives an empty map, so every author falls back to `no-churn`. If an entity/author pair repeats,
;; the later row wins because `into` overwrites.
(defn- churn-by-entity-and-author [ownership-csv-path]
  (if (.exists (io/file ownership-csv-path))
    (->> (csv/slurp-csv ownership-csv-path)
         (csv/cast-with {:author-added csv/->int
                         :author-deleted csv/->int})
         (into {} (map (fn [{:keys [entity author author-added author-deleted]}]
                         [[entity author]
                          {:linesAdded author-added
                           :linesDeleted author-deleted}]))))
    {}))

;; Used for contributors who have ownership but no row in the churn CSV, so every author entry
;; carries both line counts.
(def ^:private no-churn
  {:linesAdded 0 :linesDeleted 0})

;; Each author gets name, ownership, churn and activity. The merge adds the churn keys alongside
;; the name and ownership keys, and `:isActive` is appended last.
(defn- authors-for [{:keys [social-data churn]} entity]
  (->> (file-knowledge/contributors social-data entity)
       (map (fn [{:keys [name ownership active?]}]
              (merge {:name name :ownership ownership}
                     (get churn [entity name] no-churn)
                     {:isActive active?})))
       ;; Sorts by descending ownership, then by name. For example, Bob 0.5, Ann 0.5 and Cid 0.2
       ;; come out as Ann, Bob, Cid. Negating with `-` requires ownership to be numeric.
       (sort-by (juxt (comp - :ownership) :name))
       vec))

(defn- knowledge-for [{:keys [social-data] :as knowledge-data} entity]
  ;; Drops `:contributors` because `:authors`, which adds churn, replaces it. `some->` yields nil
  ;; when there is no knowledge, so the entity is skipped.
  (let [knowledge (some-> (file-knowledge/knowledge-for social-data entity)
                          (dissoc :contributors))]
    (when knowledge
      (assoc knowledge :authors (authors-for knowledge-data entity)))))

(defn build-payloads
  "Pure transformation from loaded knowledge data to the details of each of `entities` that has
   knowledge, as `[entity payload]`. `identify` gives the identity part of an entity's payload,
   e.g. `{:file {:path entity}}`."
  [{:keys [analysis-date] :as knowledge-data} identify entities]
  ;; `keep` drops entities without knowledge, so they get no payload file and are not counted.
  (keep (fn [entity]
          (when-let [knowledge (knowledge-for knowledge-data entity)]
            [entity (assoc (identify entity) :knowledge knowledge :analysis {:date analysis-date})]))
        entities))

(defn- file-identity [path]
  {:file {:path path}})

(defn- component-identity [component-name]
  {:component {:name component-name}})

(defn- write-json! [output-path content]
  (io/make-parents output-path)
  (json/write content output-path))

(defn- write-payload! [analysis-path-fn output-path-for [entity payload]]
  ;; The file name is the SHA-1 of the entity's name, matching the lookup in `details-for-file` and
  ;; `details-for-component`.
  (write-json! (analysis-path-fn (output-path-for (digest/sha-1 entity))) payload))

(defn- write-payloads!
  "Writes the payloads and returns how many there were."
  [analysis-path-fn output-path-for payloads]
  (run! (partial write-payload! analysis-path-fn output-path-for) payloads)
  ;; Counts the same sequence that `run!` walked, so the number equals the payloads written.
  (count payloads))

(defn- file-knowledge-data [analysis-path-fn analysis-date]
  {:analysis-date analysis-date
   :social-data (file-knowledge/read-social-data analysis-path-fn)
   :churn (churn-by-entity-and-author (analysis-path-fn paths/entity-ownership-csv-file-name))})

(defn- component-knowledge-data [analysis-path-fn analysis-date]
  {:analysis-date analysis-date
   :social-data (file-knowledge/read-component-social-data analysis-path-fn)
   :churn (churn-by-entity-and-author (analysis-path-fn paths/architectural-level-ownership-csv))})

;; Component names come from the churn CSV keys, not from social data. The "No Component" bucket is
;; excluded so it gets no details.
(defn- component-names [{:keys [churn]}]
  (->> (keys churn)
       (map first)
       distinct
       (remove #{"No Component"})))

(defn- build-file-details! [analysis-path-fn analysis-date file-inventory]
  (write-payloads! analysis-path-fn
                   paths/public-file-knowledge-details-json
                   (build-payloads (file-knowledge-data analysis-path-fn analysis-date)
                                   file-identity
                                   ;; The inventory paths serve both as entity keys and as hash
                                   ;; input, so readers must pass the same path strings.
                                   (map :path (:files file-inventory)))))

(defn- build-component-details! [analysis-path-fn analysis-date]
  (let [knowledge-data (component-knowledge-data analysis-path-fn analysis-date)]
    (write-payloads! analysis-path-fn
                     paths/public-component-knowledge-details-json
                     (build-payloads knowledge-data
                                     component-identity
                                     (component-names knowledge-data)))))

(defn- write-availability!
  "Records how many files and components have knowledge details. Its presence tells that the analysis
   packaged knowledge details, even when no file or component has any."
  [analysis-path-fn availability]
  (write-json! (analysis-path-fn paths/public-knowledge-details-availability-json) availability))

(defn build
  "Writes the knowledge details of the files in `file-inventory` and, when the project defines
   architectural components, of its components, then their availability."
  [{:keys [analysis-path-fn time-now architectural-transformations]} _project file-inventory]
  ;; A single date string is shared by every payload of this analysis.
  (let [analysis-date (dates/date-time->string time-now)]
    ;; Both counts are computed while building the map argument, so the availability file is
    ;; written only after every detail file.
    (write-availability! analysis-path-fn
                         {:fileCount (build-file-details! analysis-path-fn
                                                          analysis-date
                                                          file-inventory)
                          :componentCount (if (seq architectural-transformations)
                                            (build-component-details! analysis-path-fn analysis-date)
                                            0)})
    nil))

(defn packaged?
  "Whether the analysis packaged knowledge details. An analysis that predates them needs to be run again."
  [{:keys [analysis-path-fn]}]
  ;; Checks the availability file rather than any detail file, because an analysis can package zero
  ;; details.
  (.exists (io/file (analysis-path-fn paths/public-knowledge-details-availability-json))))

(defn details-for-file
  "The packaged knowledge details of a repo-scoped file, or nil when the analysis has none."
  [{:keys [analysis-path-fn]} repo-scoped-file-path]
  (json/read-when-exists
   (analysis-path-fn (paths/public-file-knowledge-details-json (digest/sha-1 repo-scoped-file-path)))))

(defn details-for-component
  "The packaged knowledge details of an architectural component, or nil when the analysis has none."
  [{:keys [analysis-path-fn]} component-name]
  (json/read-when-exists
   (analysis-path-fn (paths/public-component-knowledge-details-json (digest/sha-1 component-name)))))
