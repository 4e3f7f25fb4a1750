;; What the configuration documents of the reborn API share: their API version and the codes their problems carry.
(ns ^{:doc "The schema of configuration documents: the apiVersion they carry and the codes of the problems a plan or an apply
   reports."} ixravan.features.api-reborn.schemas.configuration)

(def api-version "configuration/v1")

(def message-codes
  #{"missing-field" "invalid-type" "invalid-value" "unknown-field" "duplicate-value" "duplicate-document"
    "unknown-privilege" "predefined" "last-admin" "forbidden" "invalid-assignment" "role-not-found" "group-not-found"
    "area-not-found" "ambiguous-area" "project-not-found" "ticket-id-pattern-required" "ticket-id-pattern-unused"
    "not-found" "invalid-spec" "apply-failed"})
