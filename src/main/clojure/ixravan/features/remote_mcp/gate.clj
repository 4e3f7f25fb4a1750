;; Builds a predicate on account ids from the :remote-mcp flag. Only a literal true opens it to
;; all, a set opens it to its members, and any other value opens it to none.
(ns ^{:doc "Whether the remote MCP is open to an account."}
  ixravan.features.remote-mcp.gate)

(defn ff-gate
  "A gate from the feature flags config: open to every account when `:remote-mcp` is true, else to
   the accounts in its set."
  [ff]
  (let [flag (:remote-mcp ff)]
    (fn [account-id]
      (or (true? flag)
          (and (set? flag) (contains? flag account-id))))))
