;; Stand-in for taoensso.timbre, which no reachable registry serves: only the logging macros the
;; project calls, each printing its level, namespace and arguments as one line to *err*.
(ns taoensso.timbre)

(defn log-line [level ns-name args]
  (binding [*out* *err*]
    (println (str level " [" ns-name "] -") (apply print-str args))))

(defmacro info [& args]
  `(log-line "INFO" ~(str *ns*) [~@args]))

(defmacro warn [& args]
  `(log-line "WARN" ~(str *ns*) [~@args]))

(defmacro error [& args]
  `(log-line "ERROR" ~(str *ns*) [~@args]))
