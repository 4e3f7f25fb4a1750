;; Tests the list_contributors tool through deftool/call, against a system whose latest analysis
;; for project 7 has knowledge details packaged for one file. It checks paging through the file's
;; authors with page_size and page_token. It also checks the error codes for bad arguments, a
;; project without an analysis, an unknown file and an analysis without packaged details.
(ns ixravan.features.remote-mcp.tools.list-contributors-test
  (:require [clojure.java.io :as io]
            [clojure.test :refer [deftest is testing]]
            [ixravan.features.remote-mcp.deftool :as deftool]
            [ixravan.features.remote-mcp.tools.list-contributors :refer [list-contributors]]
            [ixravan.public-results.knowledge-details :as knowledge-details])
  (:import (java.nio.file Files)
           (java.nio.file.attribute FileAttribute)
           (java.time LocalDateTime)))

(defn- analysed-system
  "A system whose project 7 has an analysis with knowledge details of my-repo/a.clj by three authors."
  []
  ;; Creates a new temporary folder on each call, inside which the analysis resolves its result
  ;; file names.
  (let [dir (str (Files/createTempDirectory "analysis" (make-array FileAttribute 0)))
        analysis {:analysis-path-fn #(str dir "/" %) :time-now (LocalDateTime/of 2024 5 1 0 0)}]
    ;; Ann, Bob and Cid add 50, 30 and 20 lines, which is the order the pages return them in.
    (spit (io/file dir "entity-ownership.csv")
          (str "entity,author,author-added,author-deleted\n"
               "my-repo/a.clj,Ann,50,0\nmy-repo/a.clj,Bob,30,0\nmy-repo/a.clj,Cid,20,0\n"))
    ;; Packages the knowledge details for the one file, which the tool then reads.
    (knowledge-details/build analysis {} {:files [{:path "my-repo/a.clj"}]})
    {:api {:latest-analysis {7 analysis}}}))

(deftest lists-the-contributors-of-a-file-a-page-at-a-time
  (let [context {:system (analysed-system)}
        first-page (deftool/call list-contributors context {:project_id 7 :file_path "my-repo/a.clj" :page_size 2})
        token (get-in first-page [:result :nextPageToken])
        last-page (deftool/call list-contributors context {:project_id 7 :file_path "my-repo/a.clj"
                                                           :page_size 2 :page_token token})]
    (is (= "list_contributors" (:name list-contributors)))
    (is (= ["Ann" "Bob"] (map :name (get-in first-page [:result :knowledge :authors]))))
    (is (= {:path "my-repo/a.clj"} (get-in first-page [:result :file])))
    (is (= ["Cid"] (map :name (get-in last-page [:result :knowledge :authors]))))
    ;; The last page has no nextPageToken key at all.
    (is (not (contains? (:result last-page) :nextPageToken)))))

(deftest answers-tool-errors
  (let [context {:system (analysed-system)}
        code-of #(get-in (deftool/call list-contributors context %) [:error :code])]
    ;; project_id is required.
    (is (= :invalid-arguments (code-of {:file_path "my-repo/a.clj"})))
    ;; file_path and component together are refused.
    (is (= :invalid-arguments (code-of {:project_id 7 :file_path "my-repo/a.clj" :component "Core"})))
    (is (= :no-analysis (code-of {:project_id 8 :file_path "my-repo/a.clj"})))
    (is (= :file-not-found (code-of {:project_id 7 :file_path "my-repo/b.clj"})))
    (testing "an analysis that did not package the details is outdated"
      ;; An analysis whose path points nowhere has nothing packaged.
      (let [bare {:analysis-path-fn (constantly "/nonexistent")}]
        (is (= {:code :results-outdated}
               (select-keys (:error (deftool/call list-contributors {:system {:api {:latest-analysis {9 bare}}}}
                                                  {:project_id 9 :component "Core"}))
                            [:code])))))))
