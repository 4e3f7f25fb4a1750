;; Runs ANTLR lexers and parsers over an input and turns the functions that a tree listener
;; collects into internal maps. `make-parser` builds a function that gets a parse state (tree plus
;; error listener) from `parse-state`, logs the collected errors, walks the tree with a fresh
;; listener and hands that listener to a result maker. A parse first tries fast SLL prediction that
;; bails on any error, then falls back to full LL with error recovery. Parse states of specs that
;; share a :tree-key are memoized per input, but only while `with-shared-parse-trees` has the cache
;; mounted.
(ns hotspots-x-ray.languages.antlr
  "ANTLR specific parser code.
  See `make-parser`.
  Note: there are multiple clones of `make-parser` function out there (called `make-antlr-parser`);
  it'd be nice to unify them."
  (:require [hotspots-x-ray.diagnostics.parse-errors :as parse-errors]
            [hotspots-x-ray.languages.specs :as specs]
            [ixravan.cache.core :as cache])
  (:import (hotspots_x_ray.diagnostics PersistentParseErrorListener)
           (hotspots_x_ray.languages FunctionDefinition FunctionDefinition$FunctionTypes
                                     FunctionDefinition$Metadata FunctionsResult SourceRange)
           (org.antlr.v4.runtime BailErrorStrategy CommonTokenStream DefaultErrorStrategy Lexer Parser
                                 Token)
           (org.antlr.v4.runtime.atn ParserATNSimulator PredictionMode)
           (org.antlr.v4.runtime.misc ParseCancellationException)
           (org.antlr.v4.runtime.tree ParseTree ParseTreeListener ParseTreeWalker)))

;; The parse is tried in SLL mode first, bailing out at the first error, and again in full LL mode
;; with error recovery when SLL fails or stops short of EOF.
(defmacro entry-rule
  "A function that invokes the `rule` method on a parser of class `parser-class`.
   The type hint lets the compiler resolve the call statically, so generated parsers
   need no reflection (which also keeps them out of the native image's reflection metadata)."
  [parser-class rule]
  (let [parser (with-meta (gensym "parser") {:tag parser-class})]
    `(fn [~parser] (. ~parser ~rule))))

(defn- fast-parse-tree
  [^Parser parser context-fn]
  ;; SLL prediction is faster but can reject input that LL accepts. BailErrorStrategy throws on the
  ;; first syntax error instead of recovering.
  (.setPredictionMode ^ParserATNSimulator (.getInterpreter parser) PredictionMode/SLL)
  (.setErrorHandler parser (BailErrorStrategy.))
  (try
    (let [tree (context-fn parser)]
      ;; A tree counts only when every token was consumed. A rule that matched just a prefix gives
      ;; nil here, so the LL pass runs.
      (when (= Token/EOF (.LA (.getTokenStream parser) 1))
        tree))
    ;; The bail strategy throws this exception. Swallowing it yields nil, which sends `parse-tree`
    ;; to the LL fallback.
    (catch ParseCancellationException _)))

(defn- full-context-parse-tree
  [^Parser parser context-fn error-listener]
  ;; The reset rewinds the token stream and clears the state that the failed SLL attempt left
  ;; behind, so the LL pass starts again from the first token.
  (.reset parser)
  (.setPredictionMode ^ParserATNSimulator (.getInterpreter parser) PredictionMode/LL)
  (.setErrorHandler parser (DefaultErrorStrategy.))
  ;; The error listener is attached only here, so only the LL pass reports diagnostics and an
  ;; abandoned SLL attempt reports nothing.
  (.addErrorListener parser error-listener)
  ;; With DefaultErrorStrategy the entry rule recovers from errors, so a tree comes back even for
  ;; invalid input.
  (context-fn parser))

(defn parse-tree
  "Only a successful SLL parse that reaches EOF can bypass the original LL recovery.
   Call with parser error listeners removed; only the LL retry reports diagnostics."
  [^Parser parser context-fn error-listener]
  ;; A nil SLL result, whether from an error or from leftover tokens, falls through to the LL
  ;; retry.
  (or (fast-parse-tree parser context-fn)
      (full-context-parse-tree parser context-fn error-listener)))

(defn- build-parse-state
  [{:keys [lexer-ctor parser-ctor context-fn]} input]
  ;; One listener gathers both lexer and parser errors. The lexer's default listeners are removed
  ;; before it is added.
  (let [error-listener (PersistentParseErrorListener.)
        ^Lexer lexer (lexer-ctor input)
        _ (doto lexer (.removeErrorListeners) (.addErrorListener error-listener))
        ^Parser parser (parser-ctor (CommonTokenStream. lexer))]
    ;; Removing the parser's default listeners meets the precondition of `parse-tree`. The error
    ;; listener is added back only for the LL retry.
    (.removeErrorListeners parser)
    {:tree (parse-tree parser context-fn error-listener)
     :errors error-listener}))

(defn- shared-parse-state
  "Memoized only inside `with-shared-parse-trees`; elsewhere it parses every time."
  [_tree-key parser-spec input]
  (build-parse-state parser-spec input))

;; Registers this parse under ::parse-trees, keyed by [tree-key input] with the spec left out. Two
;; specs with the same tree-key and input therefore get the same state, whatever their
;; constructors.
(cache/memo #'shared-parse-state ::parse-trees (fn [[tree-key _parser-spec input]] [tree-key input]))

(defn parse-state
  "Returns {:tree :errors} for the input. The result is read-only and can be walked by
   any number of listeners.
   A parser spec with a :tree-key shares its state with every parser spec using the same
   :tree-key and input during `with-shared-parse-trees`. The :tree-key must identify both
   the ANTLR parser and the entry point of the :context-fn, e.g. :python3/mc-cabe."
  [{:keys [tree-key] :as parser-spec} input]
  ;; A spec without :tree-key always parses afresh, even inside `with-shared-parse-trees`.
  (if tree-key
    (shared-parse-state tree-key parser-spec input)
    (build-parse-state parser-spec input)))

(defn with-shared-parse-trees*
  "Mounts the cache for one calculation. Only parser specs with a :tree-key use it, so it is
   safe to wrap any language."
  [calculate]
  ;; Every call mounts a new cache, so shared trees never outlive one calculation.
  (cache/with-cache ::parse-trees calculate))

(defmacro with-shared-parse-trees
  [& body]
  `(with-shared-parse-trees* (fn [] ~@body)))

(defn supports-file-type?
  [file-path parsers]
  ;; The extension includes its dot and is taken after the last dot that has no slash or backslash
  ;; following it. "x/y.py" gives ".py", and "a.b/file" gives nil. `parsers` must be keyed by such
  ;; strings.
  (contains? parsers (re-find #"\.[^./\\]+$" file-path)))

(defn- optional-embedded-code
  [^FunctionDefinition function-definition]
  (when-let [body (.getBody function-definition)]
    {:body body}))

(def ^:private metadata->internal-representation
  {FunctionDefinition$Metadata/TestCode specs/test-code-function
   FunctionDefinition$Metadata/OverriddenMethod specs/overridden-function})

(defn- optional-metadata
  "Metadata might be info like 'test_code'."
  [^FunctionDefinition function-definition]
  ;; `seq` turns empty metadata into nil, so no :metadata key is added. Values outside the two
  ;; mapped constants become nil in the vector.
  (when-let [metadata (seq (.getMetadata function-definition))]
    {:metadata (mapv metadata->internal-representation metadata)}))

(defn- optional-fn-type
  "For our refactoring service, we need to know what type of function we're dealing with since we 
   only have a partial snippet."
  [^FunctionDefinition function-definition]
  ;; Only constructors get :fn-type; every other function type leaves the key out.
  (when (= FunctionDefinition$FunctionTypes/Constructor (.getFunctionType function-definition))
    {:fn-type :constructor}))

(defn- range->map
  [^SourceRange range]
  {:start-line (.startLine range) :start-column (.startColumn range)
   :end-line (.endLine range) :end-column (.endColumn range)
   :start-index (.startIndex range) :stop-index (.stopIndex range)})

(defn- optional-body-ranges
  [^FunctionDefinition function-definition]
  (when-let [ranges (seq (.getBodyRanges function-definition))]
    {:body-ranges (mapv range->map ranges)}))

(defn- optional-function-range
  [^FunctionDefinition function-definition]
  (when-let [range (.getFunctionRange function-definition)]
    {:function-range (range->map range)}))

(defn- to-internal-function-format
  "Maps a FunctionDefinition value to the map containing :name, :start-line and :end-line keys."
  [^FunctionDefinition function-definition]
  ;; :name, :start-line and :end-line are always present. Each optional helper returns nil or a
  ;; one-key map, and `merge` ignores the nils.
  (merge {:name (.getName function-definition)
          :start-line (.getStartLine function-definition)
          :end-line (.getEndLine function-definition)}
         (optional-embedded-code function-definition)
         (optional-metadata function-definition)
         (optional-fn-type function-definition)
         (optional-body-ranges function-definition)
         (optional-function-range function-definition)))

(defn parsed-fns->internal-format
  [fns]
  (mapv to-internal-function-format fns))

(defn ->parsed-functions
  [^FunctionsResult listener]
  ;; Reads the functions that the FunctionsResult listener collected during its tree walk.
  (parsed-fns->internal-format (.getFunctions listener)))

(defn make-parser
  "Given a map of ANTLR constructors and functions, return a parser function.
   The parser function requires the following arguments:

    - result-maker: a function that accepts a parse listener. The return of
      the result-maker is the result of the (processed) parsing.

    - file-path: only used to deliver contextual error messages, if any.

    - input: a stream that we'll feed into the parser."
  [{:keys [lexer-ctor parser-ctor context-fn listener-ctor]}]
  (fn [result-maker file-path input]
    ;; The spec built here has no :tree-key, so parsers made by this function never share trees.
    (let [{:keys [tree errors]} (parse-state {:lexer-ctor lexer-ctor :parser-ctor parser-ctor :context-fn context-fn}
                                             input)
          listener (listener-ctor)]
      ;; Errors are logged first, and the walk still runs over the tree that LL recovery produced.
      (parse-errors/trace-potential-errors file-path errors)
      ;; A new listener per call receives every enter and exit callback as the walker visits the
      ;; whole tree.
      (.walk ParseTreeWalker/DEFAULT ^ParseTreeListener listener ^ParseTree tree)
      (result-maker listener))))
