;; The flag list is read again on every call. The system property wins over the environment
;; variable even when it is empty, names are trimmed so "a, b" turns on a and b, and a keyword flag
;; matches by its name.
(ns ^{:doc "The configuration of on-prem: the feature flags that are on, a comma-separated list of their names in the system
   property `lorvanor.feature-flags` or the environment variable `LORVANOR_FEATURE_FLAGS`."}
  lorvanor.config
  (:require [clojure.string :as str]))

(defn ff-on?
  "Whether the feature flag is on."
  [flag]
  (let [flags (or (System/getProperty "lorvanor.feature-flags") (System/getenv "LORVANOR_FEATURE_FLAGS") "")]
    (contains? (set (map str/trim (str/split flags #","))) (name flag))))
