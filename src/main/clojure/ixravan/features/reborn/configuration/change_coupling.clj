;; Checks whether the change coupling strategy and the ticket id pattern that a document names
;; would leave the project consistent once applied. `problems` reads the requested settings and
;; goes on only when one of the two keys is named and both pass their own validation. It then joins
;; two checks, which both derive the outcome through `values-after` and `after`. `needs-a-pattern`
;; gives an error when the outcome groups by ticket id with no pattern. `pattern-without-use` gives
;; a warning when a named pattern would meet any other strategy.
(ns ^{:doc "What the change coupling strategy and the ticket id pattern of a project say together, which neither says alone. A
   project that groups its changes by ticket id needs a pattern to find the ids with, and a pattern is of no use to a
   project that groups its changes by time. Each is a setting of its own, so a document can leave one of them out: what
   the project then has of it is what is in effect, and a reset goes to what the product had before the project asked
   for anything (its column).

   Pure: the project is given as the plan sees it, {:settings what is in effect :column-settings what a reset goes to}."}
  ixravan.features.reborn.configuration.change-coupling
  (:require [clojure.string :as str]
            [ixravan.features.api-reborn.configuration-settings :as settings]
            [ixravan.features.reborn.configuration.problems :refer [problem]]))

(def ^:private strategy :change-coupling-strategy)

(def ^:private pattern :project-management)

(defn- pattern-of
  "The ticket id pattern in the list of integrations, or nil."
  [integrations]
  ;; Only the first integration is read, and a blank text counts as no pattern, so "" and "  " both
  ;; give nil.
  (let [text (get-in integrations [0 :ticketIdPattern])]
    (when-not (str/blank? text) text)))

(defn- after
  "What the project has of the setting when the document is applied: what it names, what a reset goes to for a null, and
   what is in effect for what it leaves out."
  [requested existing key]
  (cond
    ;; With a nil `existing`, every branch that reads it gives nil. An explicit null such as
    ;; {pattern nil} takes the column value.
    (not (contains? requested key)) (get-in existing [:settings key])
    (some? (get requested key))     (get requested key)
    :else                           (get-in existing [:column-settings key])))

(defn- valid?
  [requested]
  ;; Only the named keys are checked, so an unnamed key never makes the request invalid.
  (every? (fn [[key value]] (empty? (settings/problems key value)))
          (select-keys requested [strategy pattern])))

(defn- values-after
  "What the project has of the strategy and of the ticket id pattern when the document is applied."
  [requested existing]
  {:strategy (after requested existing strategy)
   :pattern  (pattern-of (after requested existing pattern))})

(defn- needs-a-pattern
  [label requested existing]
  (let [{strategy-after :strategy pattern-after :pattern} (values-after requested existing)
        changes? (or (not= strategy-after (get-in existing [:settings strategy]))
                     (not= pattern-after (pattern-of (get-in existing [:settings pattern]))))]
    (when (and changes?
               (= "byTicketId" strategy-after)
               (nil? pattern-after))
      [(problem "error" label (into [:spec] (settings/path-of (if (contains? requested strategy) strategy pattern)))
                {:code    "ticket-id-pattern-required"
                 :message "The project would group its changes by ticket id and have no ticket id pattern to find the ids with."
                 :hint    "Give a ticketIdPattern in integrations.projectManagement in the same document."})])))

(defn- pattern-without-use
  [label requested existing]
  ;; `pattern-of` keeps an explicit null reset, and integrations without a pattern, from warning.
  (when (and (some? (pattern-of (get requested pattern)))
             (not= "byTicketId" (:strategy (values-after requested existing))))
    [(problem "warning" label (into [:spec] (settings/path-of pattern))
              {:code    "ticket-id-pattern-unused"
               :message "The project groups its changes by time, so the ticket id pattern has no effect."
               :hint    "Set analysis.changeCoupling.strategy to byTicketId to use it."})]))

(defn problems
  "What the strategy and the pattern the document names say together, as plan problems, or none where neither is named
   or one of them is not valid, which is reported on its own. `existing` is the stored project, or nil for a project
   that does not exist yet, which has nothing in effect."
  [label spec existing]
  (let [requested (when (map? spec) (settings/requested spec))]
    (when (and (some #(contains? requested %) [strategy pattern])
               (valid? requested))
      ;; At most one of the two can fire, since one needs byTicketId and the other excludes it.
      (concat (needs-a-pattern label requested existing)
              (pattern-without-use label requested existing)))))
