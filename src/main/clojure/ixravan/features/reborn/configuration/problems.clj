;; Builds problem maps that plan checks report, each locating its field with a JSON pointer built
;; from a path of keys and indexes. Field-specific helpers pass a code to error, which passes a
;; severity to problem.
(ns ^{:doc "The problems a plan reports, shared by the kinds of documents it plans. Each has a severity, a code, the document it
   is in, a JSON pointer to the field and, where it helps, a hint."} ixravan.features.reborn.configuration.problems
  (:require [clojure.string :as str]))

(defn- segment
  [s]
  ;; Keywords lose their colon and namespace, so :a/b gives "b"; numbers become index text.
  (let [text (if (keyword? s) (name s) (str s))]
    ;; "~" must be escaped before "/", or the "~1" made for a slash would turn into "~01".
    (-> text
        (str/replace "~" "~0")
        (str/replace "/" "~1"))))

(defn pointer
  [path]
  ;; Path [:a "x/y" 0] gives "/a/x~1y/0"; an empty path gives "/".
  (str "/" (str/join "/" (map segment path))))

(defn problem
  "A problem with the document labelled label, at path. What it is, is in details: its :code, :message and, where it
   helps, a :hint."
  [severity label path {:keys [code message hint]}]
  (let [result {:severity severity
                :code     code
                :document label
                :path     (pointer path)
                :message  message}]
    ;; A nil hint leaves no :hint key at all.
    (if hint (assoc result :hint hint) result)))

(defn error
  [label path details]
  (problem "error" label path details))

(defn missing-field
  [label path message & [hint]]
  (error label path {:code "missing-field"
                     :message message
                     :hint hint}))

(defn invalid-type
  [label path message]
  (error label path {:code "invalid-type"
                     :message message}))

(defn non-blank?
  [s]
  (and (string? s) (not (str/blank? s))))

(defn unknown-fields
  [label path m allowed]
  ;; Lazy, with one error per key missing from allowed; since contains? is used, allowed should be
  ;; a set of keys.
  (for [k (keys m)
        :when (not (contains? allowed k))]
    (error label
           (conj path k)
           {:code "unknown-field"
            :message (str "Unknown field '" (name k) "'.")
            :hint (str "Allowed fields: "
                       (str/join ", " (sort (map name allowed))) ".")})))
