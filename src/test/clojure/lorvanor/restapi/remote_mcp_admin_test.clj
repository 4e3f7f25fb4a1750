;; Checks that initialising the admin context from a feature-flag config gives a gate that admits
;; only the project ids in the remote-mcp set. The context also carries the OAuth2 client allowlist
;; store and the token persistence as the same shared instances.
(ns lorvanor.restapi.remote-mcp-admin-test
  (:require [clojure.test :refer [deftest is]]
            [integrant.core :as ig]
            [lorvanor.auth.oauth2-tokens :as oauth2-tokens]
            [lorvanor.restapi.remote-mcp-admin :as admin]
            [lorvanor.security.oauth2-clients :as oauth2-clients]))

(deftest initialises-the-admin-context-from-the-ff-config
  (let [{:keys [gate allowlist-store persistence]} (ig/init-key ::admin/context {:ff {:remote-mcp #{42}}})]
    (is (gate 42))
    (is (not (gate 43)))
    (is (identical? oauth2-clients/allowlist-store allowlist-store))
    (is (identical? oauth2-tokens/persistence persistence))))
