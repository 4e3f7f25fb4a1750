;; Names every privilege string that roles can hold and that authorization checks compare.
(ns ^{:doc "The privileges of the API that roles hold and that a user is checked for."}
  ixravan.features.api.privileges)

(def ^{:doc "Every privilege a role can hold."}
  user-privileges
  ["api.admin"
   "api.project.configuration.read"
   "api.project.configuration.write"
   "api.project.analysis.run"
   "api.analysis.results.read"])
