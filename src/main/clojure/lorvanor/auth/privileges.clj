;; Helpers for the prefixed privilege strings. One adds a project prefix to plain privileges, and
;; the other keeps only those without a project or group id prefix.
(ns ^{:doc "The legacy privileges of the web UI: strings, at the root, or scoped to a project as `prj12:privilege` or to a
   project group as `grp12:privilege`."}
  lorvanor.auth.privileges)

(defn ->project-privileges
  "The privileges scoped to the project, as `prj12:privilege`."
  [project-id privileges]
  (map #(str "prj" project-id ":" %) privileges))

(defn root-privileges-from
  "The privileges of `privileges` that are at the root, not scoped to a project or a group."
  [privileges]
  ;; The prefix needs digits and a colon, so "prj:x" still counts as root.
  (into #{} (remove #(re-find #"^(prj|grp)\d+:" %)) privileges))
