;; Carries out a configuration document's steps in order and turns the first thrown failure into an
;; error problem for that document. run-steps reduces over the steps, passing each step's run
;; function to attempt. attempt catches the exception, maps its ex-data :type to a spec code
;; through code-of, and builds the problem with failure. Operations of completed steps accumulate
;; until the first error ends the reduce.
(ns ^{:doc "What carrying out a change shares for every kind of document: the operations it reports, and running its steps so that a
   failure becomes the problem that stopped the apply."} ixravan.features.reborn.configuration.apply-steps
  (:require [ixravan.features.api-reborn.schemas.configuration :as schemas]
            [taoensso.timbre :as log]))

(def ^:private default-hint
  "Nothing more was changed. Documents applied before it were kept.")

(defn- failure
  "The problem that stopped the apply, in the document labelled label. What it is, is in details: its :code, :message and,
   when the failure says so, which :path it is about, and what to do: its :hint."
  [label {:keys [code message path hint]}]
  ;; Absent path, message or hint get defaults, so every problem carries all of its keys.
  (let [path (or path "/")
        message (or message "The change could not be applied. See the server log.")
        hint (or hint default-hint)]
    {:severity "error" :code code :document label :path path :message message :hint hint}))

(defn- code-of
  "The code the spec describes for the type of a product's failure, else apply-failed."
  [type]
  ;; some-> keeps a nil type nil, so an exception without a :type falls through to "apply-failed";
  ;; a :type of :x becomes "x" only if schemas/message-codes contains "x".
  (let [code (some-> type name)]
    (if (contains? schemas/message-codes code)
      code
      "apply-failed")))

(defn attempt
  "Runs f, answering {:value ...} or {:error problem}. A failure of the product is an exception, and a map thrown with
   throw+ arrives as its ex-data. Errors, such as a failed :pre, are not caught."
  [label f]
  (try
    {:value (f)}
    (catch Exception e
      (let [{:keys [type message path hint]} (ex-data e)]
        ;; Only untyped failures are logged with their stack trace; typed product failures are
        ;; reported just as problems.
        (when-not type
          (log/error e "Failed to apply configuration document" label))
        (let [code (code-of type)
              message (or message (ex-message e))]
          {:error (failure label {:code code :message message :path path :hint hint})})))))

(defn operation
  ([type target status]
   {:type type :target target :status status})
  ([type target status message]
   ;; cond-> adds :message only when it is non-nil.
   (cond-> (operation type target status)
     message (assoc :message message))))

(defn run-steps
  "Runs the steps in order, each {:run f :operations [...]}, and stops at the first that fails. Answers the operations
   of the steps that were done, and the error of the one that failed."
  [label steps]
  (reduce (fn [done {:keys [run operations]}]
            (let [{:keys [error]} (attempt label run)]
              (if error
                ;; reduced ends the reduce, so later steps never run and the failing step's
                ;; operations are not added.
                (reduced (assoc done :error error))
                (update done :operations into operations))))
          {:operations []}
          steps))
