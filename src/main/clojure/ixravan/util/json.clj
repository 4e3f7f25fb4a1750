;; Thin file wrappers over clojure.data.json. Reading turns every key into a keyword.
(ns ^{:doc "Writing and reading JSON files."}
  ixravan.util.json
  (:require [clojure.data.json :as json]
            [clojure.java.io :as io]))

(defn write [content path]
  (with-open [writer (io/writer path)]
    (json/write content writer)))

(defn read-when-exists
  "The content of a JSON file with keyword keys, or nil when there is no such file."
  [path]
  ;; A missing file gives nil instead of an exception from the reader.
  (when (.exists (io/file path))
    (with-open [reader (io/reader path)]
      (json/read reader :key-fn keyword))))
