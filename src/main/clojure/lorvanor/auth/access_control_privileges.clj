;; Builds the Friend privilege strings of a logged-in user from their grants in the access control,
;; or passes the provider's privileges through unchanged. `resolve-privileges` looks up the user
;; only when the flag is on, then loads their grants and passes them to `friend-privileges`. It
;; also passes a lookup of a project's area ids and a lazy list of all project ids.
;; `friend-privileges` expands each API privilege into the UI privileges it implies. It keeps
;; global ones at the root and, per project, only what the project adds beyond them.
(ns ^{:doc "The legacy privileges of a user who logs in, based on the Reborn access control, when :reborn-access-control is on.\n\n  The legacy privileges are the ones the on-prem web UI checks: the privileges of the Friend session, which are strings,\n  a privilege at the root or scoped to a project, `prj12:privilege`. They normally come from the role mapping of the\n  authentication provider. With the flag on they are made from the roles the user holds in the Reborn access control\n  instead, so the UI follows it while the checks of the UI are left as they are.\n\n  Access control holds the API privileges, so the UI privileges they imply are added, as the built-in roles hold them\n  together (see `lorvanor.features.role.user-privileges`).\n  Access control has no project groups, so there are no `grp12:privilege` ones."}
  lorvanor.auth.access-control-privileges
  (:require [lorvanor.auth.privileges :as privileges]
            [lorvanor.config :as config]
            [lorvanor.features.project.project-feature :as project-feature]
            [lorvanor.features.reports.user-principals-db :as user-principals-db]
            [lorvanor.features.role.user-privileges :as user-privileges]
            [clojure.set :as set]
            [ixravan.features.access-control.core :as access-control]
            [ixravan.features.access-control.db :as access-control-db]
            [ixravan.features.api.privileges :as api-privileges]))

;; Keyword read through `config/ff-on?` as the default of `access-control?` in
;; `resolve-privileges`.
(def feature-flag :reborn-access-control)

(def ^:private implied-ui-privileges
  "The UI privileges that an API privilege implies, the ones the built-in roles that have it also have."
  ;; Keys are API privileges and values are sequences of the privileges they imply. "api.admin"
  ;; lists itself and the other API privileges. The read-results entry drops any API user privilege
  ;; from the read-only set, so reading results never implies another API privilege.
  (into {}
        [["api.admin" ["admin.activate-license" "admin.full-access" "group.configuration" "project.configuration"
                       "project.analysis.run" "project.delta-analysis.run" "analysis.overview" "analysis.code.warnings"
                       "analysis.code.hotspots" "analysis.code.temporal-coupling" "analysis.code.code-churn-trends"
                       "analysis.code.quality-guide" "analysis.code.code-age" "analysis.social.networks"
                       "analysis.social.knowledge-map" "analysis.social.parallel-development"
                       "analysis.social.code-churn-by-author" "analysis.social.warnings" "analysis.social.modus-operandi"
                       "analysis.architectural.hotspots" "analysis.architectural.temporal-coupling"
                       "analysis.project-management.configuration" "analysis.project-management.costs"
                       "analysis.project-management.risk" "analysis.process.branches" "analysis.monitor"
                       "analysis.notes.read" "analysis.notes.edit" "analysis.delta.statistics"
                       "analysis.organization.teams" "simulation.off-boarding" "delivery-performance" "report.qa"
                       "report.architect" "report.manager" "report.custom.configuration" "report.custom.view"
                       "api.admin" "api.project.configuration.read" "api.project.configuration.write"
                       "api.project.analysis.run" "api.analysis.results.read"]]
         ["api.analysis.results.read" (remove (set api-privileges/user-privileges)
                                              user-privileges/full-read-only-access-privileges)]
         ["api.project.configuration.write" [user-privileges/project-configuration
                                             user-privileges/report-custom-configuration
                                             user-privileges/analysis-project-management-configuration]]
         ["api.project.analysis.run" [user-privileges/project-analysis-run
                                      user-privileges/project-delta-analysis-run]]]))

(defn- with-implied-ui-privileges
  [api-privileges]
  ;; Starting from the input set keeps every API privilege in the result. The map is used as a
  ;; function, so a privilege with no entry yields nil and adds nothing. For example,
  ;; ["api.project.analysis.run"] becomes that privilege plus the run and delta-run UI privileges.
  (into (set api-privileges)
        (mapcat implied-ui-privileges)
        api-privileges))

(defn friend-privileges
  "The legacy (Friend) privileges that are based on `grants`, the `{:privilege .. :area-id .. :project-id ..}` of a user
  in the Reborn access control: the global ones at the root, and for every project they give more on, those privileges
  scoped to the project. `area-ids-of` is the ids of the areas of a project and its ancestor areas, and `project-ids`
  the ids of all the projects, which are only looked at when `grants` has any on an area."
  [grants area-ids-of project-ids]
  ;; Global grants are expanded once, and each project's result below is compared against this set.
  (let [global (with-implied-ui-privileges (access-control/global-privileges grants))
        area-grants? (some :area-id grants)
        ;; the ancestor areas of a project are only looked at when some of the grants is on an area
        area-ids-of (if area-grants? area-ids-of (constantly #{}))
        scoped-project-ids (into (set (keep :project-id grants))
                                 ;; Projects named by grants are always scoped. An area grant can
                                 ;; reach any project, so all project ids are then added. Realizing
                                 ;; the lazy list only in that case avoids the all-projects query
                                 ;; otherwise.
                                 (when area-grants? project-ids))]
    (into global
          (mapcat (fn [project-id]
                    ;; Wraps each remaining privilege as scoped to `project-id`, in the
                    ;; `prj12:privilege` form.
                    (privileges/->project-privileges
                      project-id
                      ;; Removing privileges already global stops a privilege from appearing both
                      ;; at the root and under every project. For example, a global
                      ;; "api.analysis.results.read" is not repeated under a project that grants it
                      ;; too.
                      (set/difference (with-implied-ui-privileges
                                        (access-control/project-privileges grants (area-ids-of project-id) project-id))
                                      global))))
          scoped-project-ids)))

(defn- legacy-administrator?
  [legacy-privileges]
  ;; Only a root "api.admin" counts; one scoped to a project does not make an administrator.
  (contains? (privileges/root-privileges-from legacy-privileges) "api.admin"))

(defn resolve-privileges
  "The legacy (Friend) privileges of the user who has logged in. `legacy-privileges` are those of the role mapping of
  the authentication provider. For a user with :reborn-access-control on, who has a place in the users table, the result
  is the legacy privileges based on the Reborn access control, instead of `legacy-privileges`: see `friend-privileges`.
  For any other user the result is `legacy-privileges` as they are.
  An administrator by `legacy-privileges` keeps them, with those based on access control added, until they are retired.
  `access-control?` is whether the flag is on, by default as the config says."
  ([db-spec user legacy-privileges]
   (resolve-privileges db-spec user legacy-privileges (config/ff-on? feature-flag)))
  ([db-spec {:keys [username provider]} legacy-privileges access-control?]
   ;; `and` short-circuits, so no database lookup happens with the flag off. A user with no id in
   ;; the users table also falls through to `legacy-privileges`.
   (if-let [user-id (and access-control?
                         (user-principals-db/user-id db-spec username provider))]
     ;; Partially applied so `friend-privileges` can call it with just a project id; it is replaced
     ;; by an empty lookup when there are no area grants.
     (let [area-ids-of (partial access-control-db/project-area-ids db-spec nil)
           from-access-control (friend-privileges (access-control-db/user-grants db-spec nil user-id)
                                                  area-ids-of
                                                  ;; `lazy-seq` defers the query for every project
                                                  ;; until `friend-privileges` realizes it.
                                                  (lazy-seq (map :id (project-feature/minimal-all-projects db-spec))))]
       ;; Administrators by the provider mapping keep their legacy set, with the access-control
       ;; privileges merged in as a set union.
       (if (legacy-administrator? legacy-privileges)
         (into (set legacy-privileges) from-access-control)
         from-access-control))
     legacy-privileges)))
