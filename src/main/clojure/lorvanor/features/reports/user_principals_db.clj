;; Looks up a user id by username and provider together. No match gives nil, and when several rows
;; match only the first id is used.
(ns ^{:doc "The users of on-prem, each a username at an authentication provider."}
  lorvanor.features.reports.user-principals-db
  (:require [clojure.java.jdbc :as jdbc]))

(defn user-id
  "The id of the user with the username at the provider, or nil."
  [db username provider]
  (:id (first (jdbc/query db ["SELECT id FROM users WHERE username = ? AND provider = ?" username provider]))))
