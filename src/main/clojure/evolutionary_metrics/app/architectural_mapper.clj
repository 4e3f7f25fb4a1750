(ns ^{:doc "Maps files to the architectural components of a project. Knowledge details only need the
   components that the analysis has already mapped, in its architectural-level CSVs."}
  evolutionary-metrics.app.architectural-mapper)
