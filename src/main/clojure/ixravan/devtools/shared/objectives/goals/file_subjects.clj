;; Checks goal subjects made of project-scoped file paths, then scores each file's observation
;; against the goal's rule and combines the member outcomes into one goal outcome. normalize checks
;; a subject and sorts it; ordered-members matches caller observations to the stored subject files
;; by project-id and path; evaluate validates first, then scores members in stored file order.
;; Every rejection throws a slingshot map of type :bad-request built by reject!.
(ns ^{:doc "Pure file-subject rules: normalization, validation and evaluation of observations.
   Presence manifests distinguish removal from missing scores."}
  ixravan.devtools.shared.objectives.goals.file-subjects
  (:require [clojure.string :as str]
            [ixravan.devtools.shared.objectives.evaluation :as evaluation]
            [slingshot.slingshot :refer [throw+]]))

(defn reject! [reason message]
  (throw+ {:type :bad-request :reason reason :message message}))

;; Accepts only relative paths with at least two non-empty segments. For example, "src/a.clj"
;; passes, "a.clj" fails with one segment, and "src//a" fails on its empty segment. Because the
;; split uses limit -1, "src/" keeps a trailing empty segment and fails too.
(defn- safe-path? [path]
  (and (string? path)
       (>= (count path) 1)
       (<= (count path) 1000)
       (not (str/blank? path))
       (not (str/starts-with? path "/"))
       (not (re-find #"[\\\p{Cntrl}]" path))
       (let [segments (str/split path #"/" -1)]
         (and (> (count segments) 1)
              (not-any? #{"" ".." "."} segments)))))

(defn- valid-file? [{:keys [project-id path] :as file}]
  (and (map? file)
       ;; The key set must match exactly, so a stored file carrying extra keys such as
       ;; :baseline-value fails here unless it is first reduced by file-identity.
       (= #{:project-id :path} (set (keys file)))
       (integer? project-id)
       (pos? project-id)
       (safe-path? path)))

(defn- file-identity [file]
  (select-keys file [:project-id :path]))

(defn normalize [{:keys [files] :as subject}]
  (when-not (and (= #{:type :files} (set (keys subject)))
                 (vector? files)
                 (seq files)
                 (every? valid-file? files)
                 ;; Whole file maps are compared, so two entries with the same project-id and path
                 ;; count as a duplicate.
                 (= (count files) (count (distinct files))))
    (reject! :invalid-goal-subject
             "A file subject requires a nonempty collection of distinct project and repo-scoped path pairs."))
  {:type :files
   :files (vec (sort-by (juxt :project-id :path) files))})

(defn- definition-files
  [definition]
  ;; Validates the subject's files (identity keys only) and returns them as stored.
  (let [files (get-in definition [:subject :files])]
    ;; A non-vector or a non-map entry becomes nil, so normalize rejects it instead of select-keys
    ;; failing. The result of normalize is discarded, and the unsorted stored files are returned.
    (normalize {:type :files :files (when (and (vector? files) (every? map? files))
                                      (mapv file-identity files))})
    files))

(defn- add-observation [expected indexed observed]
  (when-not (and (map? observed)
                 (valid-file? (file-identity observed))
                 (contains? #{:present :unavailable :removed} (:state observed)))
    (reject! :invalid-goal-observation
             "File observations require a valid project, repo-scoped path and explicit state."))
  ;; Observations are keyed by identity alone, so extra fields such as :value do not affect
  ;; matching.
  (let [identity (file-identity observed)]
    (when-not (contains? expected identity)
      (reject! :unexpected-goal-observation "A file observation must belong to the Goal's subject."))
    (when (contains? indexed identity)
      (reject! :duplicate-goal-observation "A file may only be observed once."))
    (assoc indexed identity observed)))

(defn ordered-members
  [definition {:keys [members]}]
  (when-not (or (nil? members) (sequential? members))
    (reject! :invalid-goal-observations "File observations must be a sequential collection."))
  (let [files    (definition-files definition)
        expected (set (map file-identity files))
        indexed  (reduce (partial add-observation expected) {} members)]
    ;; Files without an observation are reported as unavailable.
    (mapv (fn [file]
            (let [identity (file-identity file)]
              ;; A subject file with no observation is filled in as unavailable, so every stored
              ;; file yields exactly one member.
              (get indexed identity
                   (assoc identity :state :unavailable :reason :metric-unavailable))))
          files)))

(defn member-definition [definition file]
  ;; Relative goals take each file's own :baseline-value, so each file is validated and evaluated
  ;; against its own rule.
  (if (evaluation/relative? definition)
    (assoc definition :baseline-value (:baseline-value file))
    definition))

(defn validate! [definition]
  (doseq [file (definition-files definition)]
    (evaluation/validate-for! "Goal"
                              evaluation/validate-definition!
                              (member-definition definition file)))
  definition)

(defn- evaluate-member [definition file observed]
  (let [rule (member-definition definition file)
        threshold (evaluation/comparison-threshold rule)]
    (cond
      ;; A removed file satisfies the goal without any metric check.
      (= :removed (:state observed))
      (assoc observed :comparison-threshold threshold
             :outcome {:result :satisfied :reason :subject-removed})

      (= :unavailable (:state observed))
      (assoc observed :comparison-threshold threshold
             :outcome {:result :indeterminate :reason :metric-unavailable})

      :else
      (assoc observed
             :comparison-threshold threshold
             :outcome (evaluation/evaluate rule {(:metric-id rule) {:value (:value observed)}})))))

(defn evaluate [definition observations]
  (validate! definition)
  ;; Both sequences follow the stored file order, so each file is paired with its own observation.
  (let [members (mapv (partial evaluate-member definition)
                      (get-in definition [:subject :files])
                      (ordered-members definition observations))
        results (set (map #(get-in % [:outcome :result]) members))
        outcome (cond
                  (contains? results :indeterminate)
                  {:result :indeterminate :reason :metric-unavailable}
                  (contains? results :violated)
                  {:result :violated :reason :threshold-not-met}
                  :else
                  {:result :satisfied :reason :threshold-met})]
    {:outcome outcome :member-evaluations members}))
