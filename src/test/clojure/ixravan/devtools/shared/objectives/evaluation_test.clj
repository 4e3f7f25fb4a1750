;; Tests policy-rule evaluation and validation. evaluate compares the value under the rule's metric
;; id with the rule's threshold and returns a :result. The validate functions throw a slingshot
;; :bad-request whose :reason names what is wrong with the definition.
(ns ixravan.devtools.shared.objectives.evaluation-test
  (:require [clojure.test :refer [deftest is testing]]
            [ixravan.devtools.shared.objectives.evaluation :as evaluation]
            [slingshot.slingshot :refer [try+]]))

;; Runs f and returns the :reason of a thrown :bad-request, or nil when f returns normally. Any
;; other throw passes through.
(defn- reason-of [f]
  (try+ (f) nil
        (catch [:type :bad-request] {:keys [reason]} reason)))

(def ^:private absolute {:metric-id :average-code-health
                         :threshold-operator :greater-than-or-equal
                         :threshold-value 7.0})

(deftest evaluates-absolute-and-relative-thresholds
  (is (= :satisfied (:result (evaluation/evaluate absolute {:average-code-health {:value 7.0}}))))
  (is (= :violated (:result (evaluation/evaluate absolute {:average-code-health {:value 6.9}}))))
  ;; A NaN value gives :indeterminate rather than :violated.
  (is (= :indeterminate (:result (evaluation/evaluate absolute {:average-code-health {:value Double/NaN}}))))
  ;; Relative mode sets the target at -10 percent of the 8.0 baseline. 7.1 falls short of that
  ;; target, so the answer is violated and also carries the reason and the value.
  (let [relative (assoc absolute :threshold-mode :relative-percentage :threshold-value -10 :baseline-value 8.0)]
    (is (= {:result :violated :reason :threshold-not-met :value 7.1}
           (evaluation/evaluate relative {:average-code-health {:value 7.1}})))))

(deftest refuses-invalid-definitions
  (is (= :unsupported-policy-metric (reason-of #(evaluation/evaluate (assoc absolute :metric-id :x) {}))))
  ;; 11.0 is refused as an absolute threshold, and so is 0.5 below.
  (is (= :invalid-policy-threshold (reason-of #(evaluation/validate-rule! (assoc absolute :threshold-value 11.0)))))
  (is (= :invalid-relative-policy-target
         (reason-of #(evaluation/validate-definition!
                      (assoc absolute :threshold-mode :relative-percentage :threshold-value 20 :baseline-value 9.0)))))
  (is (= :operator-not-allowed-for-metric
         (reason-of #(evaluation/validate-editable-rule! (assoc absolute :threshold-operator :less-than)))))
  (testing "errors renamed for another resource"
    ;; validate-for! runs a validator with "Goal" as the resource, so the reason becomes
    ;; :invalid-goal-threshold instead of :invalid-policy-threshold.
    (is (= :invalid-goal-threshold
           (reason-of #(evaluation/validate-for! "Goal" evaluation/validate-rule! (assoc absolute :threshold-value 0.5)))))))
