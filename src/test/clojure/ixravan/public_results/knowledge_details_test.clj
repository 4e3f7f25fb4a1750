;; Tests building and reading knowledge details. build reads the ownership and ex-developer CSVs of
;; an analysis folder and packages details for the listed files and for components. packaged? tells
;; whether that has happened, and details-for-file and details-for-component read the results back.
(ns ixravan.public-results.knowledge-details-test
  (:require [clojure.java.io :as io]
            [clojure.test :refer [deftest is testing]]
            [ixravan.public-results.knowledge-details :as knowledge-details])
  (:import (java.nio.file Files)
           (java.nio.file.attribute FileAttribute)
           (java.time LocalDateTime)))

(defn- analysis-folder []
  (let [dir (str (Files/createTempDirectory "analysis" (make-array FileAttribute 0)))]
    ;; Ann adds 30 lines to src/a.clj and Bob adds 10. Deleted lines are carried through but do not
    ;; count towards ownership.
    (spit (io/file dir "entity-ownership.csv")
          (str "entity,author,author-added,author-deleted\n"
               "src/a.clj,Ann,30,5\n"
               "src/a.clj,Bob,10,2\n"))
    ;; Component ownership: Bob alone on Core.
    (spit (io/file dir "architectural-level-ownership.csv")
          (str "entity,author,author-added,author-deleted\n"
               "Core,Bob,10,1\n"
               "No Component,Ann,1,0\n"))
    ;; Marks Bob as an ex-developer, so he is inactive and his share becomes lost knowledge.
    (spit (io/file dir "ex-developers.csv") "author\nBob\n")
    {:analysis-path-fn #(str dir "/" %)
     :time-now (LocalDateTime/of 2024 5 1 12 30)
     :architectural-transformations [{:pattern "src/**" :transformation "Core"}]}))

(deftest builds-and-reads-back-the-details-of-files-and-components
  (let [analysis (analysis-folder)]
    ;; Nothing is packaged until build runs.
    (is (not (knowledge-details/packaged? analysis)))
    (knowledge-details/build analysis {} {:files [{:path "src/a.clj"} {:path "src/none.clj"}]})
    (is (knowledge-details/packaged? analysis))
    ;; Ownership is the share of added lines: 30 of 40 gives Ann 0.75, which makes her the main
    ;; developer. knowledgeLoss of 0.25 is the share of the inactive Bob. The date is time-now in
    ;; ISO local form.
    (is (= {:file {:path "src/a.clj"}
            :knowledge {:mainDeveloper "Ann" :ownership 0.75 :knowledgeLoss 0.25
                        :authors [{:name "Ann" :ownership 0.75 :linesAdded 30 :linesDeleted 5 :isActive true}
                                  {:name "Bob" :ownership 0.25 :linesAdded 10 :linesDeleted 2 :isActive false}]}
            :analysis {:date "2024-05-01T12:30:00"}}
           (knowledge-details/details-for-file analysis "src/a.clj")))
    ;; Bob is Core's only author, so he owns all of it.
    (is (= [{:name "Bob" :ownership 1.0 :linesAdded 10 :linesDeleted 1 :isActive false}]
           (get-in (knowledge-details/details-for-component analysis "Core") [:knowledge :authors])))
    (testing "no details for an entity without knowledge, nor for the No Component bucket"
      (is (nil? (knowledge-details/details-for-file analysis "src/none.clj")))
      (is (nil? (knowledge-details/details-for-component analysis "No Component"))))))
