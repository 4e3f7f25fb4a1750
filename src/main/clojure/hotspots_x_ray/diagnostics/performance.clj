;; Times an expression on the nanosecond clock and logs its printed form and elapsed milliseconds
;; through timbre.
(ns hotspots-x-ray.diagnostics.performance
  (:require [taoensso.timbre :as timbre]))

(defmacro with-timbre-exe-time-info
  "Evaluates expr and logs the time it took to timbre as a side effect."
  [expr]
  `(let [start# (System/nanoTime)
         result# ~expr]
     (timbre/info (format "%s took %.1f ms" (pr-str '~expr) (/ (- (System/nanoTime) start#) 1e6)))
     result#))
