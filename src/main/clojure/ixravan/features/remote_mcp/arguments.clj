;; Shared argument schemas and telemetry for remote MCP tools. Tool arguments arrive with
;; snake_case keys, and `paging` renames page_size and page_token to the :page-size and :page-token
;; keys that `paginate` reads.
(ns ^{:doc "The arguments the tools of the remote MCP share: the project, and paging."}
  ixravan.features.remote-mcp.arguments)

(def project-id-schema
  [:int {:description "The id of the project."}])

;; Sizes are bounded from 1 to 100. `things` opens the description, so "Files" gives "Files per
;; page."
(defn page-size-schema [things]
  [:int {:min 1 :max 100 :description (str things " per page.")}])

(def page-token-schema
  [:string {:description "The nextPageToken of the previous result."}])

(defn paging [{:keys [page_size page_token]}]
  {:page-size page_size :page-token page_token})

(def page-size-telemetry
  {:schema [:maybe :int]
   :example 20
   :doc "The page size asked for."
   :from (fn [{:keys [arguments]}] (:page_size arguments))})

(def continued-page-telemetry
  {:schema :boolean
   :example false
   :doc "Whether a later page was asked for."
   :from (fn [{:keys [arguments]}] (some? (:page_token arguments)))})
