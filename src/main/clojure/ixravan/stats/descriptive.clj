;; Computes the mean, sample variance, standard deviation, median and type-7 quantiles of numeric
;; collections, coercing the input to primitive double arrays. Median and quantiles sort once, then
;; interpolate on the sorted array through a shared helper.
(ns ^{:doc "Descriptive statistics with the same results as incanter.stats (which\n  delegates to parallelcolt's DoubleDescriptive), without depending on\n  incanter's matrix stack. That stack drags clatrix, jblas, core.matrix and\n  AWT into the native CLI binary."} ixravan.stats.descriptive)

(defn- sorted-doubles ^doubles [xs]
  (double-array (sort xs)))

(defn mean
  "Arithmetic mean. NaN for an empty collection."
  ^double [xs]
  (let [values (double-array xs)]
    ;; A zero length divides 0.0 by 0.0, giving NaN.
    (/ (areduce values i sum 0.0 (+ sum (aget values i)))
       (double (alength values)))))

(defn variance
  "Sample variance (n - 1 denominator), like R's var."
  ^double [xs]
  (let [values (double-array xs)
        n (alength values)
        m (mean values)
        ;; summed from the last element down to the first
        squared-deviations (loop [i (dec n)
                                  sum 0.0]
                             (if (>= i 0)
                               (let [d (- (aget values i) m)]
                                 (recur (dec i) (+ sum (* d d))))
                               sum))]
    ;; A single value gives 0.0 divided by 0.0, which is NaN.
    (/ squared-deviations
       (double (dec n)))))

(defn sd
  "Sample standard deviation, like R's sd."
  ^double [xs]
  (Math/sqrt (variance xs)))

(defn- quantile-of-sorted
  "Linear interpolation between closest ranks (R's type 7)."
  ^double [^doubles sorted ^double phi]
  (let [n (alength sorted)
        index (* phi (dec n))
        lhs (long index)
        delta (- index lhs)]
    (cond
      (= n 0) 0.0
      ;; When phi is 1.0, lhs is the last index, and reading inc lhs would go out of bounds.
      (= lhs (dec n)) (aget sorted lhs)
      :else (+ (* (- 1.0 delta) (aget sorted lhs))
               (* delta (aget sorted (inc lhs)))))))

(defn median
  "Median. NaN for an empty collection."
  ^double [xs]
  (let [sorted (sorted-doubles xs)]
    ;; The helper returns 0.0 for an empty array, so NaN is chosen here instead.
    (if (zero? (alength sorted))
      Double/NaN
      (quantile-of-sorted sorted 0.5))))

(defn quantiles
  "The quantiles of xs at each of the given probabilities."
  [xs probs]
  (let [sorted (sorted-doubles xs)]
    (map #(quantile-of-sorted sorted (double %)) probs)))
