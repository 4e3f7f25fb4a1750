;; Keeps the settings an owner has of its own in the settings table (schema.sql beside this namespace's resources),
;; each value as EDN text. A change with a nil value is a reset: the owner's own value goes.
(ns ^{:doc "The settings store, the same for every product: what an owner, such as a project, has of its own."}
  ixravan.features.settings.core
  (:require [clojure.edn :as edn]
            [clojure.java.jdbc :as jdbc]))

(defn- refusal
  "Why the store cannot keep the value under the key, or nil: it keeps keywords and values that read back as they are."
  [key value]
  (cond
    (not (keyword? key)) {:key key :message (str "The setting " (pr-str key) " is not a setting key.")}
    (and (some? value) (not= value (try (edn/read-string (pr-str value)) (catch Exception _ ::unreadable))))
    {:key key :message (str "The value of " (name key) " cannot be stored.")}))

(defn- save-own!
  [db {:keys [type id]} changes]
  (jdbc/with-db-transaction [tx db]
    (doseq [[key value] changes]
      (jdbc/execute! tx ["DELETE FROM settings WHERE owner_type = ? AND owner_id = ? AND setting_key = ?"
                         (name type) id (name key)])
      (when (some? value)
        (jdbc/execute! tx ["INSERT INTO settings (owner_type, owner_id, setting_key, setting_value) VALUES (?, ?, ?, ?)"
                           (name type) id (name key) (pr-str value)])))))

(defn set-settings!
  "Sets the owner's own values, by setting key, nil being a reset: all of them, or none when the store refuses one.
   Answers {:refused [{:key :message}]} and, when nothing was refused, :saved, the keys saved."
  [{:keys [db]} {:keys [owner mode changes]}]
  (case mode
    :own (let [refused (vec (keep (fn [[key value]] (refusal key value)) changes))]
           (if (seq refused)
             {:refused refused}
             (do (save-own! db owner changes)
                 {:refused [] :saved (vec (keys changes))})))))
