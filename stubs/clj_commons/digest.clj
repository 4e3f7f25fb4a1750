;; Stand-in for the clj-commons/digest library, which no reachable registry serves: only the
;; digest the project calls, on java.security.MessageDigest.
(ns clj-commons.digest
  (:import (java.security MessageDigest)))

(defn sha-1
  "The SHA-1 of the UTF-8 bytes of a string, as lowercase hex."
  [^String s]
  (let [bytes (.digest (MessageDigest/getInstance "SHA-1") (.getBytes s "UTF-8"))]
    (apply str (map #(format "%02x" (bit-and % 0xff)) bytes))))
