;; Formats a java.time date-time as an ISO-8601 local timestamp to whole seconds.
(ns ^{:doc "Dates of the trends."}
  evolutionary-metrics.trends.dates
  (:import (java.time.format DateTimeFormatter)))

(defn date-time->string
  "An ISO-8601 local date-time without fractions, e.g. 2024-05-01T12:30:00."
  [date-time]
  (.format (DateTimeFormatter/ofPattern "yyyy-MM-dd'T'HH:mm:ss") date-time))
