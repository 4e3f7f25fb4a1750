;; Renames keyword keys from snake to kebab case. Keys that collide after renaming keep the later
;; entry.
(ns ^{:doc "Helpers for maps."}
  ixravan.util.maps
  (:require [clojure.string :as str]))

(defn ->kebab
  "The map with its keyword keys in kebab case: `:group_id` becomes `:group-id`."
  [m]
  (into {} (map (fn [[k v]] [(if (keyword? k) (keyword (str/replace (name k) "_" "-")) k) v])) m))
