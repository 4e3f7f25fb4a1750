;; Tests, against a fresh H2 database for each test, how project settings are read from project
;; columns, checked for refusals and written back. It also tests how exclusion patterns are refused
;; entry by entry against repository folders, and how a rename reaches the project's analytical
;; unit. Rows are seeded directly through clojure.java.jdbc, and writes go through a local helper
;; that maps settings back to columns.
(ns lorvanor.features.project.project-settings-test
  (:require [clojure.java.jdbc :as jdbc]
            [clojure.string :as str]
            [clojure.test :refer [deftest is testing use-fixtures]]
            [ixravan.test-db :as test-db]
            [lorvanor.features.project.project-exclusions :as project-exclusions]
            [lorvanor.features.project.project-rename :as project-rename]
            [lorvanor.features.project.project-settings :as project-settings]))

;; Bound by the fixture for each test and nil outside one, so the helpers below only work inside a
;; test body.
(def ^:dynamic *db* nil)

;; Each test gets its own H2 database built from the schema resource, so rows from one test never
;; reach the next.
(defn- with-db [f]
  (binding [*db* (test-db/h2-db "projects" "lorvanor/db/schema.sql")]
    (f)))

(use-fixtures :each with-db)

;; Inserts a project and returns its generated id, taken as the first value of the first key map
;; that jdbc/insert! answers. Each repository path gets a zero-based position in list order, so
;; ["/repos/shop" "/repos/api"] gives positions 0 and 1. An analytical unit is added with the
;; project's name, which the rename test reads back.
(defn- add-project! [name columns repo-paths]
  (let [id (-> (jdbc/insert! *db* :projects (assoc columns :name name)) first vals first)]
    (doseq [[position path] (map-indexed vector repo-paths)]
      (jdbc/insert! *db* :project_repositories {:project_id id :position position :path path}))
    (jdbc/insert! *db* :analytical_units {:project_id id :name name})
    id))

;; Writes settings the way a saved document would. It inverts setting-of-column to find each
;; setting's column, turns hyphens into underscores for the SQL name and converts the value with
;; value-of-column. A nil conversion stays nil, and when the given value is a keyword the converted
;; result is turned into its name.
(defn- save-columns! [id settings]
  (let [column-of (into {} (map (fn [[column setting]] [setting column])) project-settings/setting-of-column)]
    (jdbc/update! *db* :projects
                  (into {} (for [[setting value] settings]
                             [(str/replace (name (column-of setting)) "-" "_")
                              (some-> (project-settings/value-of-column setting value) (cond-> (keyword? value) name))]))
                  ["id = ?" id])))

(deftest settings-are-read-changed-and-reset
  ;; The stored filter "*.min.js; ;*.map" has a blank entry between separators, which the read
  ;; below expects dropped, and the nil description is expected back as an empty string.
  (let [id (add-project! "shop" {:description nil :ticketidpattern "SHOP-\\d+" :temporal_coupling_strategy "by-ticket-id"
                                 :exclusionfilter "*.min.js; ;*.map" :analysis_timezone "UTC"}
                         ["/repos/shop"])]
    (testing "read"
      (is (= {:about-description "" :about-owner "" :project-management [{:type "commitMessages" :ticketIdPattern "SHOP-\\d+"}]
              :change-coupling-strategy "byTicketId" :exclusions-files ["*.min.js" "*.map"]}
             (select-keys (project-settings/legacy-settings *db* id)
                          [:about-description :about-owner :project-management :change-coupling-strategy :exclusions-files]))))
    (testing "changed"
      (let [changes {:about-owner "ann" :analysis-schedule "02:30" :exclusions-files ["*.gen.ts"]
                     :project-management [{:type "commitMessages" :ticketIdPattern "ST-\\d+"}]}]
        ;; Refusals are checked before writing, because save-columns! writes whatever it is given.
        (is (empty? (project-settings/refusals *db* id changes)))
        (save-columns! id changes)
        (is (= changes (select-keys (project-settings/legacy-settings *db* id) (keys changes))))))
    (testing "reset"
      ;; Saving the defaults must read back as an empty owner, no schedule and an empty exclusion
      ;; list.
      (save-columns! id (select-keys project-settings/defaults [:about-owner :analysis-schedule :exclusions-files]))
      (is (= {:about-owner "" :analysis-schedule nil :exclusions-files []}
             (select-keys (project-settings/legacy-settings *db* id) [:about-owner :analysis-schedule :exclusions-files]))))
    (testing "a connected tool's project management is none and not for a document to change"
      ;; A pm_data_configurations row marks the project as using a connected tool. After it,
      ;; project management reads as nil and any change to it is refused along with the bad
      ;; schedule and time zone, whose codes are sorted because their order is not asserted.
      (jdbc/insert! *db* :pm_data_configurations {:project_id id :provider "jira"})
      (is (nil? (:project-management (project-settings/legacy-settings *db* id))))
      (is (= ["invalid-schedule" "invalid-timezone" "unsupported-project-management"]
             (sort (map :code (project-settings/refusals *db* id {:project-management []
                                                                  :analysis-schedule "25:00"
                                                                  :analysis-timezone "Mars/Base"}))))))
    ;; An id one past the only project has no row, so the read answers nil rather than defaults.
    (is (nil? (project-settings/legacy-settings *db* (inc id))))))

(deftest exclusions-are-refused-entry-by-entry
  (let [id (add-project! "shop" {} ["/repos/shop" "/repos/api"])
        changes {:exclusions-files ["*.min.js" "min.js"]
                 :exclusions-content ["shop/vendor/**" "other/lib/**" "api/generated"]
                 :exclusions-whitelist ["api/src/*.java"]}]
    (is (= [[:exclusions-files [1]] [:exclusions-content [1]] [:exclusions-content [2]]]
           (map (juxt :key :at) (project-settings/refusals *db* id changes))))
    ;; The message counts from one, so the refusal at index 1 reads as Entry 2.
    (is (str/starts-with? (:message (second (project-settings/refusals *db* id changes)))
                          "Entry 2 (\"other/lib/**\") is refused: does not start with a repository"))
    (testing "remote repositories are checked against the folders they are cloned into"
      ;; A remote URL maps to the clone folder plus the repository name, with a trailing .git
      ;; dropped.
      (is (= ["/clones/shop" "/clones/api"]
             (project-exclusions/repository-paths {:repo-paths ["git@host:team/shop.git" "https://host/team/api"]
                                                   :local-path-for-remotes "/clones/"}))))))

(deftest a-project-is-renamed-and-a-taken-name-refused
  (let [id (add-project! "shop" {} [])
        _ (add-project! "api" {} [])]
    (project-rename/rename! *db* id "store")
    (is (= [{:name "store"}] (jdbc/query *db* ["SELECT name FROM projects WHERE id = ?" id])))
    (is (= [{:name "store"}] (jdbc/query *db* ["SELECT name FROM analytical_units WHERE project_id = ?" id])))
    ;; Renaming to a name another project holds throws an ExceptionInfo, and the query after it
    ;; shows the stored name is left as it was.
    (is (thrown-with-msg? clojure.lang.ExceptionInfo #"already exists"
                          (project-rename/rename! *db* id "api")))
    (is (= [{:name "store"}] (jdbc/query *db* ["SELECT name FROM projects WHERE id = ?" id])))))
