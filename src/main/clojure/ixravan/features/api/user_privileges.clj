;; The privileges a user holds, globally, anywhere, on an area or on a project, whichever source
;; (legacy or access control) they come from.
(ns ixravan.features.api.user-privileges
  "The privileges of a user.")

(defprotocol UserPrivileges
  (all-privileges [privileges] "The privileges held anywhere: globally, on any area or on any project.")
  (area-privileges [privileges area-id] "The privileges held on the area `area-id`.")
  (project-privileges [privileges project-id] "The privileges held on the project `project-id`.")
  (global-privileges [privileges] "The privileges held globally."))

(defn has-global-privilege?
  [privileges privilege]
  (contains? (set (global-privileges privileges)) privilege))
