;; The project settings a configuration document names, each by a key, at a path in its spec, with its own check.
(ns ^{:doc "The settings of a project that a configuration document carries in its spec: where each is, which ones a document
   names (a null being a reset) and what is wrong with a value."} ixravan.features.api-reborn.configuration-settings)

;; Maps each setting key to its location in the spec; `requested` and `problems` both use these
;; paths.
(def ^:private settings
  {:change-coupling-strategy {:path [:analysis :changeCoupling :strategy]}
   :project-management       {:path [:integrations :projectManagement]}})

(defn path-of
  [key]
  (get-in settings [key :path]))

(defn requested
  "The settings the spec names, by key, with nil for the ones it names as null."
  [spec]
  (into {}
        ;; A setting counts as named when the parent at its path is a map containing the last key,
        ;; even with a null value. {:analysis {:changeCoupling {:strategy nil}}} gives
        ;; {:change-coupling-strategy nil}.
        (for [[key {:keys [path]}] settings
              :let [parent (get-in spec (pop path))]
              :when (and (map? parent) (contains? parent (peek path)))]
          [key (get parent (peek path))])))

(defn- pattern-problem
  [pattern]
  ;; A missing pattern has no problem; a non-string or an invalid regular expression gets a
  ;; message.
  (cond
    (nil? pattern) nil
    (not (string? pattern)) "ticketIdPattern must be a text."
    :else (try (re-pattern pattern) nil
               (catch java.util.regex.PatternSyntaxException e
                 (str "ticketIdPattern is not a regular expression: " (.getDescription e))))))

(defmulti ^:private value-problems (fn [key _] key))

(defmethod value-problems :change-coupling-strategy
  [_ value]
  ;; Only the exact texts "byTime" and "byTicketId" pass.
  (when-not (contains? #{"byTime" "byTicketId"} value)
    ["The strategy must be byTime or byTicketId."]))

(defmethod value-problems :project-management
  [_ value]
  (if (and (sequential? value) (every? map? value))
    ;; `keep` drops the nils, so only integrations with a bad ticketIdPattern yield messages, and
    ;; an empty list passes.
    (keep (comp pattern-problem :ticketIdPattern) value)
    ["projectManagement must be a list of integrations."]))

(defn problems
  "What is wrong with the value of the setting, as {:code :path :message} maps; none for a null, which is a reset."
  [key value]
  ;; A nil value gives nil; each message becomes a map with the setting's spec path.
  (when (some? value)
    (for [message (value-problems key value)]
      {:code "invalid-value" :path (path-of key) :message message})))
