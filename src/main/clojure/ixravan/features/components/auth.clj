;; The auth component as the API sees it: who the user of a request is.
(ns ixravan.features.components.auth
  "The auth component, which knows the user of a request.")

(defprotocol Auth
  (user [auth request]
    "The authenticated user of `request`, `{:user-id .. :account-id .. :user-privileges ..}`, nil if there is none."))
