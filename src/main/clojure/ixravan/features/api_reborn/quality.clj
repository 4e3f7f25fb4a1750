;; Looks up a project's latest analysis through the API component's :latest-analysis function, then
;; asks the knowledge-details namespace whether details are packaged and for a file's or a
;; component's details. A project without an analysis yields false or nil.
(ns ^{:doc "The quality results of a project's latest analysis that the reborn API serves."}
  ixravan.features.api-reborn.quality
  (:require [ixravan.public-results.knowledge-details :as knowledge-details]))

(defn latest-analysis [{:keys [latest-analysis]} project-id]
  (latest-analysis project-id))

(defn knowledge-details-packaged? [api project-id]
  (boolean (some-> (latest-analysis api project-id) knowledge-details/packaged?)))

(defn file-knowledge-details [api project-id file-path]
  (some-> (latest-analysis api project-id) (knowledge-details/details-for-file file-path)))

(defn component-knowledge-details [api project-id component-name]
  (some-> (latest-analysis api project-id) (knowledge-details/details-for-component component-name)))
