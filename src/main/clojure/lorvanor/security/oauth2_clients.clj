;; In-memory set of client ids. defonce keeps it across namespace reloads.
(ns ^{:doc "The OAuth2 clients that on-prem allows to connect to the remote MCP: their ids."}
  lorvanor.security.oauth2-clients)

(defonce allowlist-store (atom #{}))
