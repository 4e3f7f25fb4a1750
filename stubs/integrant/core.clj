;; Stand-in for the integrant library, which no reachable registry serves: only the multimethod
;; the project extends, initialising a system key from its config.
(ns integrant.core)

(defmulti init-key
  "Turns the config of a key into its value."
  (fn [key _config] key))
