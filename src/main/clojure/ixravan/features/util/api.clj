;; Ring responses that the API's middleware refuses requests with.
(ns ixravan.features.util.api
  "Responses of the API.")

(defn unauthorized
  "The response to a request without an authenticated user."
  [message]
  {:status 401 :body {:error message}})

(defn forbidden
  "The response to a request whose user lacks the privilege or scope it needs."
  [message]
  {:status 403 :body {:error message}})
