;; Reads whole CSV files eagerly into header-keyed maps. Chosen columns are converted afterwards
;; with `cast-with`.
(ns ^{:doc "Reading CSV files with a header row into maps keyed by the header's keywords."}
  ixravan.util.csv
  (:require [clojure.data.csv :as csv]
            [clojure.java.io :as io]))

(defn slurp-csv
  "The rows of a CSV file as maps, keyed by the keywords of the header row."
  [path]
  (with-open [reader (io/reader path)]
    (let [[header & rows] (csv/read-csv reader)
          ks (map keyword header)]
      ;; mapv realises every row before with-open closes the reader. A short row lacks its trailing
      ;; keys, because zipmap stops at the shorter input.
      (mapv #(zipmap ks %) rows))))

(defn ->int [s]
  (Integer/parseInt s))

(defn cast-with
  "Converts the values of the given keys in every row with their functions."
  [casts rows]
  (map (fn [row]
         ;; Only keys present in a row are cast, so a missing column never passes nil to a
         ;; converter.
         (reduce-kv (fn [row k f] (if (contains? row k) (update row k f) row)) row casts))
       rows))
