;; The analytical areas of the account of a request's user, read from the analytics database.
(ns ixravan.features.api.analytics
  "The analytics of the API."
  (:require [ixravan.features.analytics.tag-queries.area-db :as area-db]
            [ixravan.features.components.auth :as auth]))

(defn analytical-areas
  "`{:areas ..}`, the analytical areas of the account of the user of `request`. `components` are `:auth` and
  `:analytics-db-source`, a function that returns the db spec."
  [components request]
  (let [user (auth/user (:auth components) request)]
    {:areas (area-db/analytical-areas ((:analytics-db-source components)) (:account-id user))}))
