;; Splits a user's `;`-separated pattern option into patterns and tells whether a pattern is a
;; file-extension glob.
(ns ^{:doc "The file patterns a user gives as one option text, with `;` between them."}
  evolutionary-metrics.mining.file-patterns
  (:require [clojure.string :as str]))

(defn user-option->patterns
  "The patterns of an option text, as they are between the `;`."
  [text]
  (str/split text #";"))

(defn valid-file-extension-globs?
  "Whether the pattern is a glob of a file extension, such as `*.js` or `*.min.js`."
  [pattern]
  (boolean (re-matches #"\*(\.[^.*?/\\\s;]+)+" pattern)))
