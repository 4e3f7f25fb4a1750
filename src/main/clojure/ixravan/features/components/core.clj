;; Looks up a component in a started Integrant system, a map of keys to values, where a key is
;; either the component's own key or a composite key (a vector) that contains it.
(ns ixravan.features.components.core
  "Access to the components of a started system.")

(defn find-component
  "The value of the component `k` in `system`, nil if there is none."
  [system k]
  (or (get system k)
      (some (fn [[key value]] (when (and (vector? key) (some #{k} key)) value)) system)))
