;; Wraps a route builder in a ring handler that builds the routes only once, on its first request,
;; and looks up router components in a system by key; both are thin wrappers over `delay` and
;; `find-component`.
(ns ^{:doc "What the v2 API router components of the products have in common.

   A product has its router as an Integrant component, whose config is the components its routes and their middleware use,
   `#ig/ref`s in its duct.edn by the keys of the routes, e.g. `:auth`, `:project` or `:db-source`. The value of the component is
   the ring handler of the routes, which the product mounts."}
  ixravan.features.api.router
  (:require [ixravan.features.components.core :refer [find-component]]))

(defn lazy-handler
  "A ring handler of the routes `build-routes`, a function of the `components`, returns. It is built by the first request, not
  when the system starts: which routes it mounts depends on feature flags, and a product may keep them in its database, which
  is not ready when the system starts."
  [build-routes components]
  ;; The delay runs `build-routes` at most once, at the first deref, and every later request reuses
  ;; that handler.
  (let [handler (delay (build-routes components))]
    (fn
      ([request]
       (@handler request))
      ;; The async ring arity is passed through as is, so async use needs a built handler that has
      ;; a three-argument arity.
      ([request respond raise]
       (@handler request respond raise)))))

(defn component
  "The router component `k` of the `system`. Nil without a system, or with a system without the component."
  [system k]
  (find-component system k))
