;; Exercises the ANTLR parser builder with the JavaMicro grammar. A spec map of lexer, parser,
;; entry-rule and listener constructors becomes a parser, and its output is checked for names, line
;; ranges, source positions and warnings written to *err*. Further tests cover parse-tree sharing
;; by :tree-key inside with-shared-parse-trees, and lookup of file types by extension.
(ns hotspots-x-ray.languages.antlr-test
  (:require [clojure.test :refer [deftest is testing]]
            [hotspots-x-ray.languages.antlr :as antlr])
  (:import (hotspots_x_ray.languages FunctionDefinition FunctionsResult)
           (hotspots_x_ray.languages.generated JavaMicroBaseListener JavaMicroLexer JavaMicroParser
                                               JavaMicroParser$Function_declarationContext)
           (java.io StringWriter)
           (org.antlr.v4.runtime CharStreams)))

;; Lists the function declarations of the JavaMicro grammar, the way the function listeners do.
(defn- function-listener []
  ;; Each call makes a fresh list and listener, so separate parses never share results.
  (let [functions (java.util.ArrayList.)]
    ;; The proxy collects declarations during the tree walk and hands over the same list through
    ;; getFunctions.
    (proxy [JavaMicroBaseListener FunctionsResult] []
      (enterFunction_declaration [^JavaMicroParser$Function_declarationContext ctx]
        ;; Keeps the name, the first and last line and the text of each declaration, then passes on
        ;; the declaration and body contexts through atFunction and atBody.
        (.add functions (-> (FunctionDefinition. (.getText (.function_name ctx)) (.getLine (.getStart ctx))
                                                 (.getLine (.getStop ctx)) (.getText ctx))
                            (.atFunction ctx)
                            (.atBody (.function_body ctx)))))
      (getFunctions [] functions))))

(def ^:private java-spec {:lexer-ctor #(JavaMicroLexer. %)
                          :parser-ctor #(JavaMicroParser. %)
                          :context-fn (antlr/entry-rule JavaMicroParser translationunit)
                          :listener-ctor function-listener})

(defn- parse-java [source]
  (let [err (StringWriter.)
        fns (binding [*err* err]
              ((antlr/make-parser java-spec) antlr/->parsed-functions "src/Calc.java" (CharStreams/fromString source)))]
    [(map #(select-keys % [:name :start-line :end-line]) fns) (str err) fns]))

(deftest make-parser-returns-the-functions-of-a-file-in-the-internal-format
  (let [[fns err [add]] (parse-java "class Calc {\n  int add(int a, int b) {\n    return a + b;\n  }\n  Calc() { }\n}\n")]
    (is (= [{:name "add" :start-line 2 :end-line 4} {:name "Calc" :start-line 5 :end-line 5}] fns))
    ;; Index 19 and column 6 point at the name add rather than int, after the 13 characters of line
    ;; one and "  int ". Index 59 is add's closing brace, and end-column 3 is the column just past
    ;; it.
    (is (= {:start-line 2 :start-column 6 :end-line 4 :end-column 3 :start-index 19 :stop-index 59}
           (:function-range add)))
    (is (= [4] (map :end-line (:body-ranges add))))
    (is (= "" err)))
  (testing "a syntax error keeps what parsed and is traced with the file"
    (let [[fns err] (parse-java "class Calc {\n  int add(int a, int b) { return a + b; }\n  void broken() {\n")]
      ;; add, which parsed before the error, is still listed first.
      (is (= {:name "add" :start-line 2 :end-line 2} (first fns)))
      (is (re-find #"WARN .* Parse error in src/Calc.java line 4:0 " err)))))

(deftest parse-trees-are-shared-by-tree-key-only-inside-with-shared-parse-trees
  (let [spec (assoc java-spec :tree-key :java/functions)
        input (CharStreams/fromString "class A { void f() {} }")]
    ;; Inside the macro, the same spec with a :tree-key and the same input give the identical parse
    ;; state.
    (is (antlr/with-shared-parse-trees
          (identical? (antlr/parse-state spec input) (antlr/parse-state spec input))))
    ;; Outside the macro, each call parses again and yields a distinct state.
    (is (not (identical? (antlr/parse-state spec input) (antlr/parse-state spec input))))))

(deftest supports-the-file-types-its-parsers-are-registered-for
  ;; The file's extension is matched against the keys of the parser map.
  (is (antlr/supports-file-type? "src/Calc.java" {".java" java-spec}))
  (is (not (antlr/supports-file-type? "src/Calc.kt" {".java" java-spec}))))
