;; Reads the API component from a system map, giving nil when the system has no :api entry.
(ns ^{:doc "The API component of a system: what the API's handlers and the remote MCP's tools read
   analysis results through. It holds `:latest-analysis`, a function of a project id to the
   project's latest analysis (a map with its `:analysis-path-fn`), or nil for a project without one."}
  ixravan.features.api.core)

(defn api-component [system]
  (:api system))
