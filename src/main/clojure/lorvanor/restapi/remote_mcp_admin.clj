;; Builds the Integrant context for the remote MCP admin routes, combining a gate built from the
;; `ff` config with the OAuth2 client allowlist store and token persistence.
(ns ^{:doc "The context of the remote MCP's admin routes in the reborn API, see `ixravan.features.api-reborn.routes.mcp-clients`."} lorvanor.restapi.remote-mcp-admin
  (:require [lorvanor.auth.oauth2-tokens :as oauth2-tokens]
            [lorvanor.security.oauth2-clients :as oauth2-clients]
            [ixravan.features.remote-mcp.gate :as mcp-gate]
            [integrant.core :as ig]))

;; Only `:ff` is read from the key's config; the allowlist store and persistence are taken straight
;; from their namespaces.
(defmethod ig/init-key ::context
  [_ {:keys [ff]}]
  {:gate            (mcp-gate/ff-gate ff)
   :allowlist-store oauth2-clients/allowlist-store
   :persistence     oauth2-tokens/persistence})
