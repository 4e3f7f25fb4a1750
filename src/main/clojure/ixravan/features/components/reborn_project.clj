;; What a product does around the saving of project settings in the settings store.
(ns ^{:doc "The projects of a product as the reborn API changes them: the product completes a settings change with what the
   project must keep, and follows the settings that were saved."} ixravan.features.components.reborn-project)

(defprotocol RebornProjects
  (complete-settings-changes [reborn-projects project-id changes]
    "The changes, by setting key, with what the product adds so that the project keeps what it has.")
  (settings-saved [reborn-projects project-id changes]
    "Tells the product that the changes were saved for the project; answers what the product answers."))
