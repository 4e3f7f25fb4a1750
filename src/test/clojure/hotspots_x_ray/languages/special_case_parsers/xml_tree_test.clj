;; Checks xml-tree/parse on readers and byte streams. It covers element maps with keyword tags and
;; attributes, internal DTD entities expanded in text and attributes, line metadata,
;; byte-order-mark decoding and the refusal of mismatched tags.
(ns hotspots-x-ray.languages.special-case-parsers.xml-tree-test
  (:require [clojure.test :refer [deftest is testing]]
            [hotspots-x-ray.languages.special-case-parsers.xml-tree :as xml-tree])
  (:import (java.io ByteArrayInputStream StringReader)))

(deftest parses-elements-attributes-text-and-entities
  (let [root (xml-tree/parse (StringReader. (str "<?xml version=\"1.0\"?>\n"
                                                 "<!DOCTYPE r [<!ENTITY who \"world\">]>\n"
                                                 "<r a=\"1\">\n  <c>hello &who; &amp; &#65;</c><e/>\n</r>")))]
    (is (= :r (:tag root)))
    (is (= {:a "1"} (:attrs root)))
    (let [[c e] (filter map? (:content root))]
      ;; &who; comes from the internal DTD, while &amp; and the character reference are standard.
      ;; All three expand into a single text string.
      (is (= {:tag :c :attrs {} :content ["hello world & A"]} (into {} c)))
      (is (= :e (:tag e)))
      (is (= 4 (-> c meta :clojure.data.xml/location-info :line-number)))))
  ;; Entity values may be double- or single-quoted, and an entity inside an attribute value is
  ;; expanded too.
  (is (= {:tag :r :attrs {:a "double"} :content ["single"]}
         (into {} (xml-tree/parse (StringReader. (str "<?xml version=\"1.0\"?>\n"
                                                      "<!DOCTYPE r [ <!ENTITY dq \"double\"> <!ENTITY sq 'single'> ]>\n"
                                                      "<r a=\"&dq;\">&sq;</r>")))))))

(deftest decodes-bytes-by-their-byte-order-mark
  ;; UTF-16LE bytes with a leading byte-order mark must decode without any declared encoding.
  (let [bytes (.getBytes "\uFEFF<r>é</r>" "UTF-16LE")]
    (is (= ["é"] (:content (xml-tree/parse (ByteArrayInputStream. bytes)))))))

(deftest refuses-malformed-documents
  (testing "an end tag that does not match"
    ;; A </a> that arrives while <b> is still open must throw.
    (is (thrown? Exception (xml-tree/parse (StringReader. "<a><b></a>"))))))
