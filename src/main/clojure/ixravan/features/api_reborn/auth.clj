;; Builds the Reborn API's authentication and authorization middleware in two halves. The
;; `->wrap-...` functions and `wrap-authenticated` return middleware data that routes carry: a
;; namespaced id, a constructor key and the middleware's arguments. `constructors` maps each of
;; those keys to a function that takes the same arguments and builds the real middleware over the
;; components. Every check itself is delegated to `ixravan.features.api.auth`, so this namespace
;; only decides which arguments reach it and when the project or area is read.
(ns ^{:doc "The authentication and authorization middleware of the reborn API: their data, which the routes have, and their
   constructors, which the middleware factory has, closed over the components `:auth`, `:project`, `:ff`, `:db-source` and
   `:analytics-db-source`. The authorization checks the privileges of the Reborn API, see
   `ixravan.features.api-reborn.privileges`. See `ixravan.features.api-reborn.middleware-data`."}
  ixravan.features.api-reborn.auth
  (:require [ixravan.features.api-reborn.middleware-data :refer [middleware-data]]
            [ixravan.features.api.analytics :as analytics]
            [ixravan.features.api.auth :as api-auth]))

;; Reads from the coerced `:parameters` of the request rather than the raw path params, and yields
;; nil when the param is absent.
(defn- path-param [param request]
  (get-in request [:parameters :path param]))

(defn authorize-project
  "The project is the one of the path param `project-param` of each request."
  [components required-privilege project-param]
  (fn [handler]
    (fn [request]
      ;; The project is known only once a request arrives, so the authorizing handler is built anew
      ;; for each request and then applied to it.
      ((api-auth/wrap-authorize-project-with components handler
                                             (path-param project-param request)
                                             required-privilege)
       request))))

;; Each key here matches a constructor key used by the data functions below. The area check
;; receives a function of the request that reads the path param itself, while the project check has
;; its param resolved by `authorize-project`.
(defn constructors
  "The constructors of the middleware, closed over the `components`. Each takes the arguments of the middleware, if any,
   and returns the middleware: a function of the handler."
  [components]
  {:authenticated (fn [] (partial api-auth/wrap-authenticated-with components))
   :validate-scope (fn [valid-scopes] (fn [handler] (api-auth/wrap-validate-scope-with components handler valid-scopes)))
   :authorize-global (fn [required-privilege] (fn [handler] (api-auth/wrap-authorize-global-with components handler required-privilege)))
   :authorize-some (fn [required-privilege] (fn [handler] (api-auth/wrap-authorize-some-with components handler required-privilege)))
   :authorize-project (fn [required-privilege project-param] (authorize-project components required-privilege project-param))
   :authorize-area (fn [required-privilege area-param] (fn [handler] (api-auth/wrap-authorize-area-with components handler (partial path-param area-param) required-privilege)))})

;; A value rather than a function, because its constructor takes no arguments.
(def wrap-authenticated (middleware-data ::authenticated :authenticated))

(defn ->wrap-validate-scope [valid-scopes] (middleware-data ::validate-scope :validate-scope valid-scopes))

(defn ->wrap-authorize-global
  "Checks the privileges of the Reborn API."
  [required-privilege]
  (middleware-data ::authorize-global :authorize-global required-privilege))

(defn ->wrap-authorize-some
  "Checks the privileges of the Reborn API."
  [required-privilege]
  (middleware-data ::authorize-some :authorize-some required-privilege))

(defn ->wrap-authorize-project
  "Like api-auth/->wrap-authorize-project-with but reads the project from the path of each request, rather than requiring it
   when the middleware is built: the path param `project-param`, by default :project-id. Checks the privileges of the
   Reborn API."
  ([required-privilege project-param]
   (middleware-data ::authorize-project :authorize-project required-privilege project-param))
  ([required-privilege]
   ;; With one argument, `(->wrap-authorize-project :read)` is the same as
   ;; `(->wrap-authorize-project :read :project-id)`.
   (->wrap-authorize-project required-privilege :project-id)))

(defn ->wrap-authorize-area
  "Like api-auth/->wrap-authorize-area-with, checking the privileges of the Reborn API, for the area of the path param
   `area-param`, by default :areaId."
  ([required-privilege area-param]
   (middleware-data ::authorize-area :authorize-area required-privilege area-param))
  ([required-privilege]
   ;; The default area param is the camelCase `:areaId`, unlike the project default `:project-id`.
   (->wrap-authorize-area required-privilege :areaId)))

(defn readable-areas-with
  "The areas of the account that the user of `request` may read, as the Reborn API sees them. `components` are those of
  `ixravan.features.api-reborn.privileges/authenticated-user-with`, and `:analytics-db-source`, `:project`."
  [components request]
  ;; The candidate areas passed on are the `:areas` of the analytical areas computed for the same
  ;; request.
  (api-auth/readable-areas-with components request (:areas (analytics/analytical-areas components request))))
