;; Checks that a store exists, asks the product to complete the changes, writes the completed
;; changes as the project's own values, and only then tells the product what was saved. A refusal
;; from the store throws before the product is told, so the product never follows values the store
;; did not take.
(ns ^{:doc "Saves the settings that a configuration document carries for a project. They are saved in the settings store, which is
   the same for every product: the project's own values, a nil being a reset. The product is asked what to add to a change
   so that the project keeps what it has, and is told what was saved, so that it follows where it keeps the settings
   elsewhere too, for example in its scheduler. A setting that only the store keeps, such as the history and the time
   windows, is not followed by the product: it has nothing to do for it."}
  ixravan.features.reborn.configuration.save-settings
  (:require [ixravan.features.components.reborn-project :as reborn-project]
            [ixravan.features.settings.core :as settings-core]))

(defn- refusal->exception
  "The failure of the apply for the first value the settings refused, or nil when none was. The plan has checked the
   values, so a refusal here is a failure of the apply."
  [{:keys [refused]}]
  ;; Only the first refused entry is used; the messages of any other refusals are dropped.
  (if-let [{:keys [message]} (first refused)]
    ;; The message is also placed in the ex-data, so callers can read it without the exception
    ;; object.
    (ex-info message {:type :invalid-spec
                      :message message})
    nil))

(defn- require-store!
  "There is no saving without a store, which is db nil."
  [db]
  (when-not db
    (throw (ex-info "There is no settings store to save the settings in."
                    {:type :apply-failed}))))

(defn- save-in-store!
  "Saves the changes as the project's own values, all or none, and throws with the reason when a value is refused."
  [db project-id changes]
  (when-let [failure (-> (settings-core/set-settings! {:db db}
                                                      {:owner {:type :project :id project-id}
                                                       :mode :own
                                                       :changes changes})
                         refusal->exception)]
    (throw failure)))

(defn save-settings!
  "Saves the changes, by setting key, as the project's own settings in the settings store at db, and tells the product.
   A change with a value the settings refuse is not saved, and throws with the reason, as does a missing store."
  [reborn-projects db project-id changes]
  ;; This check comes before the product is asked to complete anything, so nothing is done when
  ;; there is no store.
  (require-store! db)
  (let [complete-changes (reborn-project/complete-settings-changes reborn-projects project-id changes)]
    (save-in-store! db project-id complete-changes)
    ;; The product gets the completed changes, including its own additions, not the caller's
    ;; original ones; its return value is what this function returns.
    (reborn-project/settings-saved reborn-projects project-id complete-changes)))
