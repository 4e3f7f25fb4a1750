;; Checks that the timing macro returns its expression's value and logs the quoted form with its
;; time in milliseconds to *err*. The log is captured by binding *err* to a StringWriter.
(ns hotspots-x-ray.diagnostics.performance-test
  (:require [clojure.test :refer [deftest is]]
            [hotspots-x-ray.diagnostics.performance :refer [with-timbre-exe-time-info]])
  (:import (java.io StringWriter)))

(deftest logs-the-time-an-expression-takes-and-returns-its-value
  (let [err (StringWriter.)]
    (is (= 3 (binding [*err* err] (with-timbre-exe-time-info (+ 1 2)))))
    (is (re-find #"INFO .* \(\+ 1 2\) took [\d.]+ ms" (str err)))))
