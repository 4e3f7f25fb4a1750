;; Stand-in for hugsql (not served): def-db-fns defines a function for each `-- :name <name> <command> <result>` query
;; of an SQL resource, taking a db-spec and a map of parameters and running the query through clojure.java.jdbc.
;; Parameters: `:name` (a value) and `:t*:name` (a list of tuples).
;; Commands: `:?` (select, the default), `:!` (execute) and `:i!` (insert, answering the generated keys); results:
;; `:1` (one row), `:*` (all rows, the default) and `:n` (the count of rows changed).
(ns hugsql.core
  (:require [clojure.java.io :as io]
            [clojure.java.jdbc :as jdbc]
            [clojure.string :as str]))

(defn- parse-queries [text]
  (for [[_ header body] (re-seq #"(?ms)^-- :name ([^\n]*)\n(.*?)(?=^-- :name |\z)" text)
        :let [[name command result] (str/split (str/trim header) #"\s+")]]
    {:name name
     :command (or command ":?")
     :result (or result ":*")
     :sql (str/trim (str/replace body #"(?m)^--.*$" ""))}))

(defn- sqlvec
  "The SQL with a `?` for each value of its parameters, and the values."
  [sql params]
  (let [values (volatile! [])
        add! (fn [vs] (vswap! values into vs))
        text (str/replace sql #"(?<!:):(t\*:)?([a-zA-Z][\w-]*)"
                          (fn [[_ kind param]]
                            (let [value (get params (keyword param))]
                              (case kind
                                "t*:" (do (add! (apply concat value))
                                          (str/join ", " (for [t value] (str "(" (str/join ", " (repeat (count t) "?")) ")"))))
                                (do (add! [value]) "?")))))]
    (into [text] @values)))

(defn- db-fn [{:keys [command result sql]}]
  (fn [db params]
    (let [statement (sqlvec sql params)]
      (case command
        ":i!" (jdbc/db-do-prepared-return-keys db statement)
        ":!" (first (jdbc/execute! db statement))
        (let [rows (jdbc/query db statement)]
          (if (= ":1" result) (first rows) rows))))))

(defmacro def-db-fns
  "Defines a function of a db-spec and parameters for each query of the SQL resource."
  [resource]
  `(do ~@(for [{:keys [name] :as query} (parse-queries (slurp (io/resource resource)))]
           `(def ~(symbol name) (#'db-fn ~query)))))
