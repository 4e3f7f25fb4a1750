;; Checks how readable-minutes renders minute counts.
(ns ixravan.stats.conversions-test
  (:require [clojure.test :refer [deftest is]]
            [ixravan.stats.conversions :as conversions]))

(deftest reads-minutes-as-minutes-hours-or-days
  ;; 59.4 shows as 59 min. 1500 minutes is 25 hours, shown as 1 d 1 h with the minutes dropped.
  (is (= ["0 min" "59 min" "1 h 0 min" "2 h 5 min" "1 d 1 h"]
         (map conversions/readable-minutes [0 59.4 60 125 1500]))))
