;; Logs each parse error that a listener collected for a file as one timbre warning.
(ns hotspots-x-ray.diagnostics.parse-errors
  (:require [taoensso.timbre :as timbre])
  (:import (hotspots_x_ray.diagnostics PersistentParseErrorListener)))

(defn trace-potential-errors
  [file-path ^PersistentParseErrorListener error-listener]
  (doseq [error (.getErrors error-listener)]
    (timbre/warn "Parse error in" file-path error)))
