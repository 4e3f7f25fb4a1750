;; Validates schedule and time-zone changes before they are kept. `refusals` looks only at the keys
;; present in a change map and accepts nil for both keys. Each refusal carries a code, a message
;; quoting the value and a hint, and there are at most two refusals, one for each key.
(ns ^{:doc "When a project is analysed, and in which time zone: the schedule is the time of day, `HH:mm`, of its daily
   analysis, and no schedule is no scheduled analysis."}
  lorvanor.features.project.analysis-schedule
  (:import (java.time DateTimeException ZoneId)))

(def ^{:doc "What the schedule and the time zone are reset to: no scheduled analysis, in UTC."}
  defaults
  {:analysis-schedule nil :analysis-timezone "UTC"})

(defn- valid-schedule? [schedule]
  (or (nil? schedule)
      ;; Twenty-four-hour HH:mm with two digits each. "02:30" and "23:59" pass, while "2:30" and
      ;; "24:00" fail, because re-matches must cover the whole string.
      (and (string? schedule) (boolean (re-matches #"([01]\d|2[0-3]):[0-5]\d" schedule)))))

(defn- valid-timezone? [timezone]
  (or (nil? timezone)
      ;; ZoneId/of accepts region ids such as "Europe/Stockholm" and offsets such as "+01:00". An
      ;; unknown id throws DateTimeException, which is answered as false.
      (try (ZoneId/of timezone) true
           (catch DateTimeException _ false))))

(defn refusals
  "What is refused of the schedule and the time zone in changes, as [{:key :code :message :hint}]."
  [changes]
  (concat
    ;; contains? is used rather than a value test. An explicit nil is therefore checked and passes,
    ;; while an absent key is not looked at.
    (when (and (contains? changes :analysis-schedule) (not (valid-schedule? (:analysis-schedule changes))))
      [{:key     :analysis-schedule
        :code    "invalid-schedule"
        :message (str (pr-str (:analysis-schedule changes)) " is not a time of day.")
        :hint    "Write the time of the daily analysis as HH:mm, such as \"02:30\"."}])
    (when (and (contains? changes :analysis-timezone) (not (valid-timezone? (:analysis-timezone changes))))
      [{:key     :analysis-timezone
        :code    "invalid-timezone"
        :message (str (pr-str (:analysis-timezone changes)) " is not a time zone.")
        :hint    "Write a time zone such as \"Europe/Stockholm\" or \"UTC\"."}])))
