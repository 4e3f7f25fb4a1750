;; Rounds to whole minutes and picks a unit pair. For example, 1500 minutes is 25 hours, which
;; gives "1 d 1 h", and 59.6 rounds to 60, which gives "1 h 0 min".
(ns ixravan.stats.conversions "Durations in minutes as short readable text (minutes, hours, days).")

(defn readable-minutes
  [duration-minutes]
  (let [minutes (Math/round (double duration-minutes))
        hours (quot minutes 60)]
    (cond
      (< minutes 60) (str minutes " min")
      (< hours 24) (format "%d h %d min" hours (rem minutes 60))
      :else (format "%d d %d h" (quot hours 24) (rem hours 24)))))
