;; A tool is a plain map. `deftool` adds an MCP name and a handler fn to a spec map, and `call`
;; runs the handler, turning tool errors into an error map.
(ns ^{:doc "Defining a tool of the remote MCP: its description, schemas and telemetry as data, and its body."}
  ixravan.features.remote-mcp.deftool
  (:require [clojure.string :as str]
            [ixravan.features.remote-mcp.errors :as errors]))

(defn call
  "Calls a tool: `{:result ..}`, or `{:error {:code .. :message ..}}` when it answers with a tool error."
  [{:keys [handler]} context arguments]
  (try
    {:result (handler context arguments)}
    (catch clojure.lang.ExceptionInfo e
      ;; Only tool errors become answers. Any other ExceptionInfo is rethrown, and other exception
      ;; types are never caught.
      (if (errors/tool-error? e)
        {:error {:code (:code (ex-data e)) :message (ex-message e)}}
        (throw e)))))

(defmacro deftool
  "Defines `tool-name` as the tool: its `spec`, its MCP name and its body as a `:handler` of the
   context and the arguments."
  [tool-name spec args & body]
  `(def ~tool-name
     ;; A tool defined as list-files gets the MCP name "list_files".
     (assoc ~spec
            :name ~(str/replace (name tool-name) "-" "_")
            :handler (fn ~args ~@body))))
