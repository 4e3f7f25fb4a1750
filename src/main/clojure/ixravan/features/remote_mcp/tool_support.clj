;; Guards that tools call before their work. Each either returns a checked value or throws a tool
;; error, which deftool's `call` turns into an error answer, so a tool body continues only with
;; valid input.
(ns ^{:doc "What the tools of the remote MCP share: resolving the project and checking file paths."}
  ixravan.features.remote-mcp.tool-support
  (:require [clojure.string :as str]
            [ixravan.features.api-reborn.quality :as quality]
            [ixravan.features.api.core :as api-core]
            [ixravan.features.remote-mcp.errors :refer [tool-error]]))

(def latest-analysis-note
  "Answers from the latest analysis of the project; changes since are not included.")

(def example-file-path "my-repo/src/main.clj")

;; Only :results-outdated and :no-analysis are handled here. Any other keyword makes `case` throw
;; IllegalArgumentException.
(defn results-problem-message [problem project-id]
  (case problem
    :results-outdated (format (str "The latest analysis of project %s predates these results;"
                                   " run a new analysis of the project.") project-id)
    :no-analysis (format "Project %s has no analysis yet." project-id)))

(defn repo-scoped-file-path!
  "The path without leading or trailing slashes; it must name a repository and a file in it."
  [file-path]
  ;; Trims whitespace, then strips runs of leading and trailing slashes, so " /repo/src/a.clj/ "
  ;; becomes "repo/src/a.clj".
  (let [path (str/replace (str/trim file-path) #"^/+|/+$" "")]
    ;; A path with no inner slash left after stripping, such as "main.clj", names no repository and
    ;; is refused. The message quotes the path as the caller gave it.
    (when-not (str/includes? path "/")
      (throw (tool-error :invalid-arguments
                         (str "'" file-path "' is not a repo-scoped path, such as " example-file-path "."))))
    path))

(defn analysed-project!
  "The id of the project the arguments name, which must have an analysis."
  [{:keys [system]} {:keys [project_id]}]
  ;; A missing or string project_id fails here, before any analysis lookup is made.
  (when-not (integer? project_id)
    (throw (tool-error :invalid-arguments "Give the project_id of an analysed project.")))
  ;; A nil latest analysis means the project has none yet, and it is reported with the :no-analysis
  ;; code.
  (when-not (quality/latest-analysis (api-core/api-component system) project_id)
    (throw (tool-error :no-analysis (results-problem-message :no-analysis project_id))))
  project_id)
