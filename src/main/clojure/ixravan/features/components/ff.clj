;; The feature-flag component: whether a flag is on for a context such as a user.
(ns ixravan.features.components.ff
  "The feature flags component.")

(defprotocol FeatureFlags
  (on? [ff flag context]
    "True if the feature flag `flag` is on for `context`, e.g. `{:account-id .. :user-id ..}`."))
