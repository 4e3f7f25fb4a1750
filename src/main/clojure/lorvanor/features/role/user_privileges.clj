;; Privilege strings of the built-in roles, defined once so that callers share one spelling. The
;; read-only vector holds analysis, report, simulation and API read privileges, and none of the
;; five configuration or run privileges defined above.
(ns ^{:doc "The privileges of the web UI that the built-in roles hold."}
  lorvanor.features.role.user-privileges)

;; Unscoped names. privileges/->project-privileges can prefix them as prj<id>: for a single
;; project.
(def project-configuration "project.configuration")
(def report-custom-configuration "report.custom.configuration")
(def analysis-project-management-configuration "analysis.project-management.configuration")
(def project-analysis-run "project.analysis.run")
(def project-delta-analysis-run "project.delta-analysis.run")

(def ^{:doc "The privileges of the read-only role: reading every analysis and report, changing nothing."}
  full-read-only-access-privileges
  ["analysis.overview" "analysis.code.warnings" "analysis.code.hotspots" "analysis.code.temporal-coupling"
   "analysis.code.code-churn-trends" "analysis.code.quality-guide" "analysis.code.code-age" "analysis.social.networks"
   "analysis.social.knowledge-map" "analysis.social.parallel-development" "analysis.social.code-churn-by-author"
   "analysis.social.warnings" "analysis.social.modus-operandi" "analysis.architectural.hotspots"
   "analysis.architectural.temporal-coupling" "analysis.project-management.costs" "analysis.project-management.risk"
   "analysis.process.branches" "analysis.monitor" "analysis.notes.read" "analysis.delta.statistics"
   "analysis.organization.teams" "simulation.off-boarding" "delivery-performance" "report.qa" "report.architect"
   "report.manager" "report.custom.view" "api.analysis.results.read"])
