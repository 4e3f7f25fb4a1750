;; Validates KPI objective definitions and evaluates them against observed metric values. A
;; definition names a metric, a comparison operator and a threshold that is either an absolute
;; score or a signed percentage applied to a captured baseline. validate-rule! checks the editable
;; fields, validate-editable-rule! adds per-metric write rules, and validate-definition! also
;; checks that the resolved threshold lies within the metric's scale. evaluate runs
;; validate-definition! first, so an invalid definition throws a :bad-request instead of giving a
;; result, and validate-for! rewrites those errors for another resource name.
(ns ^{:doc "Shared KPI validation and threshold comparison for Policies, Targets and Goals.
   Existing validation errors remain compatible with the Policies contract."}
  ixravan.devtools.shared.objectives.evaluation
  (:require [clojure.string :as str]
            [slingshot.slingshot :refer [throw+ try+]]))

(defn validate-for!
  "Adapts validation errors to a resource without changing the existing Policy contract."
  [resource validation definition]
  (try+
   (validation definition)
   (catch [:type :bad-request] error
     ;; The message match ignores case and inserts resource as given, while the reason keyword only
     ;; matches lowercase "policy" and takes the lowercased resource. For example, with "Goal",
     ;; :invalid-policy-threshold becomes :invalid-goal-threshold. Errors of other types pass
     ;; through unchanged.
     (throw+ (update (update error :message #(str/replace % #"(?i)policy" resource))
                     :reason #(keyword (str/replace (name %) "policy" (str/lower-case resource))))))))

(def ^:private supported-metrics
  "The KPIs a Goal or Policy can track, with the scale their value must stay within.
   Mirrors :bounded-scale of the metric definitions, which the server checks."
  {:average-code-health {:bounded-scale {:min 1.0 :max 10.0}}
   :hotspot-code-health {:bounded-scale {:min 1.0 :max 10.0}}})

(def ^:private comparison-operators
  {:greater-than >
   :greater-than-or-equal >=
   :less-than <
   :less-than-or-equal <=})

(def metric-rules
  "KPI-specific constraints for new and edited Policies, not retained definitions."
  {:average-code-health {:allowed-operators #{:greater-than-or-equal
                                              :greater-than}
                         :minimum-relative-percentage 0.0}
   :hotspot-code-health {:allowed-operators #{:greater-than-or-equal
                                              :greater-than}
                         :minimum-relative-percentage 0.0}})

(defn- finite-number? [value]
  ;; number? rejects nil and non-numbers before Double/isFinite sees them, which also excludes NaN
  ;; and infinities.
  (and (number? value)
       (Double/isFinite value)))

(defn- within-metric-scale? [metric-id value]
  ;; Bounds are inclusive, so 1.0 and 10.0 both pass.
  (let [{:keys [min max]} (get-in supported-metrics [metric-id :bounded-scale])]
    (and (finite-number? value)
         (<= min value max))))

(defn relative?
  [definition]
  ;; A definition without :threshold-mode counts as absolute.
  (= :relative-percentage (:threshold-mode definition)))

(defn- validate-threshold!
  [{:keys [metric-id threshold-value] :as definition}]
  ;; In relative mode the value is a percentage, so only finiteness is checked here. The score it
  ;; resolves to is checked against the scale later, in validate-definition!, once a baseline
  ;; exists.
  (if (relative? definition)
    (when-not (finite-number? threshold-value)
      (throw+ {:type :bad-request
               :reason :invalid-policy-percentage
               :message "Policy percentage must be a finite number."}))
    (when-not (within-metric-scale? metric-id threshold-value)
      (throw+ {:type :bad-request
               :reason :invalid-policy-threshold
               :message "Policy threshold must be a finite value within the metric's scale."}))))

(defn validate-rule!
  "Validates editable rule fields before a relative baseline has been captured."
  [{:keys [metric-id threshold-operator] :as definition}]
  (when-not (contains? supported-metrics metric-id)
    (throw+ {:type :bad-request
             :reason :unsupported-policy-metric
             :message "Unsupported policy metric."}))
  (when-not (contains? comparison-operators threshold-operator)
    (throw+ {:type :bad-request
             :reason :unsupported-policy-operator
             :message "Unsupported policy comparison operator."}))
  (when-not (contains? #{:absolute :relative-percentage}
                       ;; A missing mode defaults to :absolute, the same default relative? uses.
                       (get definition :threshold-mode :absolute))
    (throw+ {:type :bad-request
             :reason :unsupported-policy-threshold-mode
             :message "Unsupported policy threshold mode."}))
  ;; This runs after the metric check, so within-metric-scale? finds bounds for a known metric.
  (validate-threshold! definition)
  definition)

(defn validate-editable-rule!
  "Applies current KPI rules on writes; evaluation preserves existing definitions."
  [{:keys [metric-id threshold-operator threshold-value] :as definition}]
  (validate-rule! definition)
  (let [{:keys [allowed-operators minimum-relative-percentage]}
        (get metric-rules metric-id)]
    ;; Both metrics allow only the greater-than operators, so a less-than rule passes
    ;; validate-rule! but is rejected on writes.
    (when-not (contains? allowed-operators threshold-operator)
      (throw+ {:type :bad-request
               :reason :operator-not-allowed-for-metric
               :message "Policy comparison operator is not allowed for this KPI."}))
    (when (and (relative? definition)
               (some? minimum-relative-percentage)
               ;; threshold-value is already known to be a finite number from validate-rule!, so a
               ;; plain numeric comparison suffices.
               (< threshold-value minimum-relative-percentage))
      (throw+ {:type :bad-request
               :reason :relative-percentage-not-allowed-for-metric
               :message "Relative Policy percentage must not be negative for this KPI."})))
  definition)

(defn comparison-threshold
  "Resolves a signed percentage to a score using the immutable creation baseline."
  [{:keys [metric-id threshold-value baseline-value] :as definition}]
  (if (relative? definition)
    (do
      (when-not (within-metric-scale? metric-id baseline-value)
        (throw+ {:type :bad-request
                 :reason :policy-baseline-unavailable
                 :message "A valid creation-time Area baseline is required."}))
      ;; Example: a baseline of 8.0 with a threshold of -10 gives 8.0 × 0.9 = 7.2, and a threshold
      ;; of 25 gives 10.0.
      (* baseline-value
         (+ 1.0 (/ threshold-value 100.0))))
    threshold-value))

(defn validate-definition!
  "Validates a complete definition, including the relative baseline and target scale."
  [definition]
  (validate-rule! definition)
  (when-not (within-metric-scale? (:metric-id definition)
                                  ;; Example: a baseline of 9.0 with +20% resolves to 10.8, which
                                  ;; is outside 1.0–10.0 and is rejected, even though
                                  ;; validate-rule! accepted the percentage.
                                  (comparison-threshold definition))
    (throw+ {:type :bad-request
             :reason :invalid-relative-policy-target
             :message "Relative policy target must be within the metric's scale."}))
  definition)

(defn evaluate
  "Evaluates a policy against the :metrics from an Area observation-summary.
   Partial contributing-project aggregates are usable; absent or invalid scores
   are indeterminate. Freshness and provenance qualification belong to the caller."
  [definition metrics]
  ;; The threshold is computed after validation, so the baseline check inside comparison-threshold
  ;; has already passed.
  (let [{:keys [metric-id threshold-operator]} (validate-definition! definition)
        threshold (comparison-threshold definition)
        value (get-in metrics [metric-id :value])]
    ;; A missing, nil, non-finite or out-of-scale value gives indeterminate instead of being
    ;; compared.
    (if (within-metric-scale? metric-id value)
      ;; The observed value is the left operand. For example, :greater-than-or-equal with a value
      ;; of 7.5 and a threshold of 7.2 is satisfied.
      (if ((comparison-operators threshold-operator) value threshold)
        {:result :satisfied
         :reason :threshold-met
         :value value}
        {:result :violated
         :reason :threshold-not-met
         :value value})
      {:result :indeterminate
       :reason :metric-unavailable})))
