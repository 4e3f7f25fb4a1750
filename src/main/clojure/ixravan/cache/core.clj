;; Caches mounted for one calculation: `memo` makes the function of a var memoizable under a cache
;; id, keyed by a function of its arguments; `with-cache` mounts a fresh memoized version of it
;; (clojure.core.memoize) for the dynamic extent of one call. Unmounted, the function runs as is.
(ns ixravan.cache.core
  (:require [clojure.core.memoize :as memoize]))

(def ^:dynamic *mounted* {})

(defonce ^:private memoizable (atom {}))

(defn memo
  "Wraps the function in `fn-var` so that it answers from the cache `cache-id` while that is
   mounted. `args-fn` maps the argument list to the cache key."
  [fn-var cache-id args-fn]
  (let [f (with-meta @fn-var {::memoize/args-fn args-fn})]
    (swap! memoizable assoc cache-id f)
    (alter-var-root fn-var (constantly (fn [& args]
                                         (apply (get *mounted* cache-id f) args))))))

(defn with-cache
  "Calls `calculate` with a fresh cache mounted for `cache-id`."
  [cache-id calculate]
  (binding [*mounted* (assoc *mounted* cache-id (memoize/memo (@memoizable cache-id)))]
    (calculate)))
