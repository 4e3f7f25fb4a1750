;; Resolves each route's middleware when the router is compiled, not per request. `:compile` reads
;; the factory from the route data and takes one of three paths: the refusing fallback, the named
;; constructor applied to the args captured here, or an exception that stops router creation.
(ns ^{:doc "Middleware of the routes of the reborn API as reitit middleware data.\n\n   It is a map with a `:compile` function, which reitit calls once for each route when the router is created. It takes\n   its constructor from the data of the route, where the router has put the middleware factory (`:middleware-factory`,\n   see `ixravan.features.api-reborn.middleware-factory`). The routes, which have these maps, stay data and are built\n   without any middleware factory, e.g. for the spec: the middleware then refuses every request."} ixravan.features.api-reborn.middleware-data
  (:require [ixravan.features.util.api :as api-utils]))

(defn- refusing
  "Middleware that refuses every request, for a router built without the middleware factory."
  [_handler]
  ;; The thunk builds a fresh 401 response on each call, so both arities share one construction.
  (let [->unauthorized #(api-utils/unauthorized "Unauthorized access")]
    (fn
      ([_request]
       (->unauthorized))

      ;; Ring async arity: the response goes to `respond`, and `raise` is never called.
      ([_request respond _raise]
       (respond (->unauthorized))))))

(defn middleware-data
  "The middleware data of the constructor under `constructor-key` of the middleware factory, applied to `args`. A router
   whose middleware factory lacks the constructor is not built."
  [middleware-name constructor-key & args]
  {:name middleware-name

   :compile (fn [{:keys [middleware-factory]} _opts]
              (cond
                ;; With no factory, reitit uses `refusing` as this route's middleware function.
                (nil? middleware-factory)
                refusing

                :else
                ;; A key that is missing or maps to nil both throw; `:has` lists the factory's keys
                ;; so a misnamed key is easy to spot.
                (if-let [construct (get middleware-factory constructor-key)]
                  (apply construct args)
                  (throw (ex-info (str "The middleware factory has no " constructor-key)
                                  {:constructor constructor-key
                                   :has         (set (keys middleware-factory))})))))})
