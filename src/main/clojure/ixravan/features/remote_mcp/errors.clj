;; Tool errors are ex-info exceptions tagged with a namespaced :type, which `tool-error?` checks
;; and deftool's `call` answers.
(ns ^{:doc "The errors a tool answers with: the call reached the tool, which tells the client what was wrong."}
  ixravan.features.remote-mcp.errors)

(defn tool-error
  "An exception that the tool's call answers as an error with `code` and `message`."
  [code message]
  (ex-info message {:type ::tool-error :code code}))

(defn tool-error? [e]
  (= ::tool-error (:type (ex-data e))))
