;; Implements the list-contributors MCP tool, which returns one page of the authors of a single
;; file or architectural component from a project's latest analysis. The tool body first turns the
;; arguments into a `[type name]` target and resolves the analysed project. knowledge-details! then
;; checks that the knowledge results are packaged before fetching file or component details,
;; throwing a tool error whenever data is absent. page-of-authors paginates the authors and moves
;; the next-page token to the top level of the result. The telemetry entries derive the target type
;; from the arguments and the author count from the result.
(ns ixravan.features.remote-mcp.tools.list-contributors
  (:require [ixravan.features.api.core :as api-core]
            [ixravan.features.api-reborn.quality :as quality]
            [ixravan.features.api-reborn.routes.pagination :as pagination]
            [ixravan.features.api-reborn.schemas.query-params :as qp]
            [ixravan.features.remote-mcp.arguments :as args]
            [ixravan.features.remote-mcp.deftool :refer [deftool]]
            [ixravan.features.remote-mcp.errors :refer [tool-error]]
            [ixravan.features.remote-mcp.tool-support :as support]))

(defn- target!
  "The file or component the arguments ask for, as `[:file path]` or `[:component name]`."
  [{:keys [file_path component]}]
  ;; Both keys are rejected before the cond, because the cond on its own would quietly prefer
  ;; file_path and ignore the component.
  (when (and file_path component)
    (throw (tool-error :invalid-arguments "Give either file_path or component, not both.")))
  (cond
    file_path [:file (support/repo-scoped-file-path! file_path)]
    component [:component component]
    :else    (throw (tool-error :invalid-arguments "Give either file_path or component."))))

;; Returns the file's knowledge details; a nil or false lookup becomes a :file-not-found tool error
;; naming the path and project.
(defn- file-knowledge!
  [system project-id file-path]
  (or (quality/file-knowledge-details (api-core/api-component system) project-id file-path)
      (throw (tool-error :file-not-found
                         (format "No contributors found for '%s' in the latest analysis of project %s."
                                 file-path project-id)))))

;; Same as file-knowledge!, but a missing component is reported as :no-data rather than
;; :file-not-found.
(defn- component-knowledge!
  [system project-id component-name]
  (or (quality/component-knowledge-details (api-core/api-component system) project-id component-name)
      (throw (tool-error :no-data
                         (format (str "No contributors found for component '%s' in the latest analysis"
                                      " of project %s.") component-name project-id)))))

;; A guard called only for its effect: it returns nil when the project's knowledge details are
;; packaged and throws :results-outdated otherwise.
(defn- knowledge-details-packaged!
  [system project-id]
  (when-not (quality/knowledge-details-packaged? (api-core/api-component system) project-id)
    (throw (tool-error :results-outdated
                       (support/results-problem-message :results-outdated project-id)))))

(defn- knowledge-details!
  [system project-id [target-type target-name]]
  ;; The packaging check runs before either lookup, so stale results are reported as outdated
  ;; rather than as a missing file or component.
  (knowledge-details-packaged! system project-id)
  ;; The case has no default because target! only produces :file or :component.
  (case target-type
    :component (component-knowledge! system project-id target-name)
    :file      (file-knowledge! system project-id target-name)))

(defn- page-of-authors
  "The details' identity and knowledge, with one page of the authors and the token of the next page."
  [{:keys [knowledge] :as details} target-type arguments]
  ;; Paginates the :authors collection inside knowledge. For example, with target-type :file the
  ;; result is the details' :file entry plus :knowledge holding that page's authors and the other
  ;; knowledge keys, with the page's :nextPageToken moved out of :knowledge.
  (let [page            (pagination/paginate knowledge :authors (args/paging arguments))
        next-page-token (:nextPageToken page)
        result          (assoc (select-keys details [target-type])
                               :knowledge (dissoc page :nextPageToken))]
    ;; cond-> leaves the key out when the token is nil, so the last page carries no nextPageToken
    ;; at all.
    (cond-> result
      next-page-token (assoc :nextPageToken next-page-token))))

(deftool list-contributors
  {:title       "List contributors"
   :description (str
                 "From IxraVan's latest analysis of a project, list every author of one file or architectural "
                 "component: their ownership (share of the added lines), the lines they added and deleted, and "
                 "whether they are still active, with the main author, the share written by former contributors "
                 "and the author count. explore_project_files and explore_project_components only list the "
                 "authors owning more than 10%. Use to find who knows a piece of code, or how its knowledge is "
                 "spread. Give either file_path or component. "
                 support/latest-analysis-note
                 " Results are paginated; pass nextPageToken from the previous result as page_token.")
   :results     #{:knowledge-details}
   :input       [:map {:closed true}
                 [:project_id args/project-id-schema]
                 [:file_path {:optional true}
                  [:string {:description (str "Repo-scoped relative path of the file: the repository name followed by "
                                              "the path inside it, e.g. "
                                              support/example-file-path
                                              ".")}]]
                 [:component {:optional true}
                  [:string {:description
                            "Name of the architectural component, as explore_project_components lists it."}]]
                 [:page_size {:optional true} (args/page-size-schema "Authors")]
                 [:page_token {:optional true} args/page-token-schema]]
   :output      [:map
                 [:file {:optional true :description "The file asked for."} [:map [:path :string]]]
                 [:component {:optional true :description "The component asked for."} [:map [:name :string]]]
                 [:knowledge [:ref "KnowledgeDetails"]]
                 qp/response-next-page-token]
   ;; Whether a file or a component was asked for; result-count is the authors returned on this page.
   :telemetry   {:target-type   {:schema [:enum "file" "component"]
                                 :example "file"
                                 :doc "Whether a file or a component was asked for."
                                 :from (fn [{:keys [arguments]}]
                                         ;; Decided only by the presence of the component argument,
                                         ;; so any call without it is counted as "file".
                                         (if (:component arguments) "component" "file"))}
                 :page-size      args/page-size-telemetry
                 :continued-page args/continued-page-telemetry
                 :result-count   {:schema :int
                                  :example 5
                                  :doc "Authors returned on the page."
                                  :from (fn [{:keys [result]}]
                                          ;; some-> gives nil rather than a count when the result
                                          ;; or its knowledge is nil.
                                          (some-> result :knowledge :authors count))}}}
  [{:keys [system] :as context} arguments]
  ;; The target is validated before the project is resolved, so malformed file or component
  ;; arguments surface first.
  (let [[target-type :as target] (target! arguments)
        project-id                (support/analysed-project! context arguments)]
    (page-of-authors (knowledge-details! system project-id target) target-type arguments)))
