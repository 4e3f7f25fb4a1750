;; Each h2-db call builds a connection spec and runs every statement of the given classpath
;; schemas, in order.
(ns ixravan.test-db
  "A fresh H2 database in memory for the tests, made from the schema resources."
  (:require [clojure.java.io :as io]
            [clojure.java.jdbc :as jdbc]
            [clojure.string :as str]))

(defn h2-db [prefix & schemas]
  ;; gensym makes each database name unique, and DB_CLOSE_DELAY=-1 keeps the in-memory database
  ;; alive between connections.
  (let [db {:connection-uri (str "jdbc:h2:mem:" (gensym prefix) ";DB_CLOSE_DELAY=-1")}]
    (doseq [schema schemas
            statement (str/split (slurp (io/resource schema)) #"--;;|;\s*\n")
            :when (not (str/blank? (str/replace statement #"(?m)^--.*$" "")))]
      (jdbc/execute! db [statement]))
    db))
