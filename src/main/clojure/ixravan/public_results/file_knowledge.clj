;; Reads who wrote how much of each file or component from the analysis's ownership CSVs, and the
;; authors who have left from its ex-developers CSV. An author's ownership is their share of the
;; lines added to the entity; the main developer is the author with the largest share.
(ns ^{:doc "The knowledge of files and architectural components: their contributors, their main developer
   and how much of them was written by authors who are no longer active."}
  ixravan.public-results.file-knowledge
  (:require [clojure.java.io :as io]
            [ixravan.analysis.paths :as paths]
            [ixravan.util.csv :as csv]))

(defn- rows-when-exists [path]
  (if (.exists (io/file path))
    (csv/slurp-csv path)
    []))

(defn- social-data [analysis-path-fn ownership-csv]
  {:added-by-entity (->> (rows-when-exists (analysis-path-fn ownership-csv))
                         (csv/cast-with {:author-added csv/->int})
                         (group-by :entity))
   :ex-developers (->> (rows-when-exists (analysis-path-fn paths/ex-developers-csv-file-name))
                       (map :author)
                       set)})

(defn read-social-data [analysis-path-fn]
  (social-data analysis-path-fn paths/entity-ownership-csv-file-name))

(defn read-component-social-data [analysis-path-fn]
  (social-data analysis-path-fn paths/architectural-level-ownership-csv))

(defn contributors
  "Every author of the entity with their share of its added lines, and whether they are still active."
  [{:keys [added-by-entity ex-developers]} entity]
  (let [rows (get added-by-entity entity)
        total (max 1 (reduce + (map :author-added rows)))]
    (map (fn [{:keys [author author-added]}]
           {:name author
            :ownership (double (/ author-added total))
            :active? (not (contains? ex-developers author))})
         rows)))

(defn knowledge-for
  "The main developer, their ownership, the knowledge loss and the contributors of the entity, or nil
   when it has no contributors."
  [social-data entity]
  (when-let [authors (seq (contributors social-data entity))]
    (let [main (apply max-key :ownership (reverse authors))]
      {:mainDeveloper (:name main)
       :ownership (:ownership main)
       :knowledgeLoss (reduce + (map :ownership (remove :active? authors)))
       :contributors authors})))
