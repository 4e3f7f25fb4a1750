;; In-memory token store. defonce keeps it across namespace reloads.
(ns ^{:doc "The OAuth2 tokens on-prem has issued to the remote MCP's clients, by token."}
  lorvanor.auth.oauth2-tokens)

(defonce persistence (atom {}))
