;; Checks the summary statistics of a series, including how NaN results are replaced, and the
;; outlier cutoffs derived from the quartiles.
(ns ixravan.stats.math-test
  (:require [clojure.test :refer [deftest is testing]]
            [ixravan.stats.math :as math]))

(deftest summarizes-a-series-and-its-quartiles
  ;; The standard deviation is the sample one: the squared deviations from 3 sum to 10, and 10
  ;; divided by 4 gives 2.5.
  (is (= {:mean 3.0 :median 3.0 :sd (Math/sqrt 2.5) :lower-quantile 2.0 :upper-quantile 4.0}
         (math/stats-with-quantiles-for [5 1 3 2 4])))
  (testing "NaN results of an empty or one-value series become 0.0"
    (is (= {:mean 0.0 :median 0.0 :sd 0.0} (math/stats-for [])))
    (is (= {:mean 7.0 :median 7.0 :sd 0.0} (math/stats-for [7])))))

(deftest cuts-off-outliers-by-a-multiple-of-the-interquartile-range
  ;; quartiles 10 and 20: IQR 10
  (let [vs [0 10 10 20 30]]
    ;; The default multiple works out as 1.5: 10 - 15 and 20 + 15. With 3 it is 10 - 30 and 20 +
    ;; 30.
    (is (= {:lower-cutoff -5.0 :upper-cutoff 35.0} (math/outlier-cutoff-values {} vs)))
    (is (= {:lower-cutoff -20.0 :upper-cutoff 50.0} (math/outlier-cutoff-values {:outlier-multiple 3} vs)))))
