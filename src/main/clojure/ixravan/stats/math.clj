;; Wraps the descriptive namespace's statistics so that NaN means and spreads become 0.0. Its
;; quartiles feed the IQR outlier rule, which moves each quartile outward by a multiple of the
;; distance between them.
(ns ixravan.stats.math "Summary statistics of numeric series, NaN-free, and the IQR rule for outliers."
  (:require [ixravan.stats.descriptive :as descriptive]))

;; Maps NaN to 0.0 so the result maps hold ordinary numbers.
(defn- no-nan [d]
  (if (Double/isNaN d) 0.0 d))

(defn stats-for
  [vs]
  {:mean (no-nan (descriptive/mean vs))
   :median (no-nan (descriptive/median vs))
   :sd (no-nan (descriptive/sd vs))})

(defn stats-with-quantiles-for
  [vs]
  ;; The probabilities are asked for in ascending order, so the results destructure as first and
  ;; third quartile. These are not passed through no-nan.
  (let [[lower upper] (descriptive/quantiles vs [0.25 0.75])]
    (merge (stats-for vs)
           {:lower-quantile lower
            :upper-quantile upper})))

(defn- interquartile-range
  "See https://en.wikipedia.org/wiki/Interquartile_range"
  [{:keys [lower-quantile upper-quantile]}]
  (- upper-quantile lower-quantile))

(defn outlier-cutoff-values
  "A data point is an outlier if it is more than 1.5 * IQR above the third quartile or below the first quartile.
  See https://www.khanacademy.org/math/statistics-probability/summarizing-quantitative-data/box-whisker-plots/a/identifying-outliers-iqr-rule"
  [{:keys [outlier-multiple] :or {outlier-multiple 1.5}} vs]
  ;; With quartiles 10 and 20 and the default multiple 1.5, the margin is 15, so the cutoffs are -5
  ;; and 35.
  (let [stats (stats-with-quantiles-for vs)
        margin (* outlier-multiple (interquartile-range stats))]
    {:lower-cutoff (- (:lower-quantile stats) margin)
     :upper-cutoff (+ (:upper-quantile stats) margin)}))
