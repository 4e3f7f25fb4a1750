;; Holds the file names and path builders for an analysis's outputs, relative to its results
;; folder.
(ns ^{:doc "The names of the files an analysis writes, relative to its results folder; an analysis-path-fn
   resolves them."}
  ixravan.analysis.paths)

(def entity-ownership-csv-file-name "entity-ownership.csv")

(def architectural-level-ownership-csv "architectural-level-ownership.csv")

(def ex-developers-csv-file-name "ex-developers.csv")

(def public-knowledge-details-availability-json "public/knowledge-details/availability.json")

(defn public-file-knowledge-details-json [file-name]
  ;; The name gets ".json" appended, e.g. "a" gives "public/knowledge-details/files/a.json".
  (str "public/knowledge-details/files/" file-name ".json"))

(defn public-component-knowledge-details-json [file-name]
  (str "public/knowledge-details/components/" file-name ".json"))
