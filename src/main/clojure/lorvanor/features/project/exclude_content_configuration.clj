;; Checks content-filter patterns against a project's repositories. A repository's name is the last
;; segment of its path. A pattern must start with one of these names, and if it names a folder it
;; must end in a wildcard. Each answer pairs a flag with a reason fragment that follows the pattern
;; in a sentence.
(ns ^{:doc "The content filters of a project: patterns of the folders and files that an analysis excludes, or keeps only. A
   pattern starts with the name of a repository of the project, the last part of its path, and a pattern of a folder
   ends with a wildcard."}
  lorvanor.features.project.exclude-content-configuration
  (:require [clojure.string :as str]))

(defn- repository-name [repo-path]
  ;; Trailing slashes and backslashes go first, so "/repos/app/" and "C:\repos\app" both give
  ;; "app".
  (last (str/split (str/replace repo-path #"[/\\]+$" "") #"[/\\]")))

(defn- folder-without-wildcard?
  "A pattern whose last part has neither a wildcard nor a file extension names a folder."
  [pattern]
  (let [last-part (last (str/split pattern #"/"))]
    (not (or (str/includes? last-part "*") (str/includes? last-part ".")))))

(defn valid-content-filter?
  "Whether the pattern is a content filter of a project with the repositories at `repo-paths`, as [valid? reason]; with no
   repositories, only its form is checked."
  [{:keys [repo-paths]} pattern]
  (let [repositories (set (map repository-name repo-paths))]
    (cond
      ;; Order matters here. Blank and leading-slash patterns are refused before the repository
      ;; test, which is skipped when there are no repositories.
      (str/blank? pattern) [false "is empty."]
      (str/starts-with? pattern "/") [false "starts with a /, not with a repository."]
      (and (seq repositories) (not (contains? repositories (first (str/split pattern #"/")))))
        [false (str "does not start with a repository of the project: " (str/join ", " (sort repositories)) ".")]
      (folder-without-wildcard? pattern) [false "is a folder, which has to end with a wildcard such as /**."]
      :else [true nil])))
