;; String tags that the parsers put in a function's :metadata vector.
(ns hotspots-x-ray.languages.specs
  "Values of the internal function format that the parsers share.")

(def test-code-function "test_code")

(def overridden-function "overridden")
