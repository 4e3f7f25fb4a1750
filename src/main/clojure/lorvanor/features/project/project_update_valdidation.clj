;; Validators answer with error strings instead of throwing. `validate-regex-pattern` gives one
;; message or nil, and the two configuration checks gather their messages into sequences that are
;; empty when all is well.
(ns ^{:doc "Validation of the patterns of a project's configuration when it is updated."}
  lorvanor.features.project.project-update-valdidation
  (:import (java.util.regex Pattern PatternSyntaxException)))

(defn valid-regex-pattern?
  [s]
  ;; Compiling the string is the test, so Java regex syntax decides. For example, "(" fails and
  ;; "a.*" passes.
  (try (Pattern/compile s) true
       (catch PatternSyntaxException _ false)))

(defn validate-regex-pattern
  [name pattern]
  (when-not (valid-regex-pattern? pattern)
    (str "The " name " is not a valid regular expression: " pattern)))

(defn validate-temporal-coupling-filters
  "Validates the temporal coupling filters. Returns a sequence of error strings, which
   is empty if there are no validation errors."
  [{:keys [temporal-coupling-filters]}]
  (keep #(validate-regex-pattern "temporal coupling filter" %) temporal-coupling-filters))

(defn validate-delivery-performance-configuration
  [{:keys [delivery-performance-release-tag delivery-performance-strategy]}]
  ;; A release-tags strategy without a pattern is reported alone. Otherwise any non-empty pattern
  ;; is compiled, whatever the strategy.
  (if (and (= "release-tags" delivery-performance-strategy) (empty? delivery-performance-release-tag))
    ["The delivery performance strategy release-tags needs a release tag pattern."]
    ;; keep identity drops the nil from a valid or absent pattern, which leaves an empty sequence.
    (keep identity [(when (seq delivery-performance-release-tag)
                      (validate-regex-pattern "release tag pattern" delivery-performance-release-tag))])))
