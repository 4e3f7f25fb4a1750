/*
 * Loads the Clojure namespace hotspots-x-ray.languages.antlr when the class is initialized. The
 * static block fills the constant fields, then runs load with namespace and loader bindings
 * pushed. __init0 must run first because load reads every constant field. load switches into the
 * namespace, applies its doc metadata and runs the namespace's loading function. It then gives
 * each namespace var its metadata map and root value in a fixed sequence: most roots are function
 * objects from sibling classes, two vars become macros, one var holds a lookup map, and one var is
 * handed to ixravan.cache.core/memo.
 */
package hotspots_x_ray.languages;

import clojure.lang.AFn;
import clojure.lang.AReference;
import clojure.lang.IFn;
import clojure.lang.IObj;
import clojure.lang.IPersistentMap;
import clojure.lang.Keyword;
import clojure.lang.LockingTransaction;
import clojure.lang.Namespace;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Tuple;
import clojure.lang.Var;

import java.util.Arrays;
import java.util.concurrent.Callable;

/**
 * Initializing the class runs the static block once per class loader, for example when
 * RT.classForName references it. The public static fields keep their values afterwards.
 */
public class antlr__init {
    /**
     * The Var fields are the namespace and library vars that load reads or binds. The AFn fields
     * hold the namespace symbol, the namespace doc map and the per-var metadata maps. In this
     * class all of them are assigned once in __init0 and only read afterwards.
     */
    public static Var const__0;
    public static AFn const__1;
    public static AFn const__3;
    public static AFn const__4;
    public static Var const__5;
    public static AFn const__13;
    public static Var const__14;
    public static AFn const__18;
    public static Var const__19;
    public static AFn const__22;
    public static Var const__23;
    public static AFn const__26;
    public static Var const__27;
    public static AFn const__30;
    public static Var const__31;
    public static AFn const__34;
    public static Var const__35;
    /**
     * This namespace-qualified ::parse-trees keyword is passed to memo together with the
     * shared-parse-state var.
     */
    public static Keyword const__36;
    public static Var const__37;
    public static AFn const__40;
    public static Var const__41;
    public static AFn const__44;
    public static Var const__45;
    public static AFn const__48;
    public static Var const__49;
    public static AFn const__52;
    public static Var const__53;
    public static AFn const__56;
    public static Var const__57;
    public static AFn const__59;
    public static Var const__60;
    public static Var const__61;
    public static Var const__62;
    public static AFn const__65;
    public static Var const__66;
    public static AFn const__69;
    public static Var const__70;
    public static AFn const__73;
    public static Var const__74;
    public static AFn const__77;
    public static Var const__78;
    public static AFn const__81;
    public static Var const__82;
    public static AFn const__85;
    public static Var const__86;
    public static AFn const__89;
    public static Var const__90;
    public static AFn const__93;
    public static Var const__94;
    public static AFn const__97;
    static {
        // __init0 has to come first because load dereferences every const field. A field still
        // null at that point would make load fail with a NullPointerException.
        __init0();
        // This pushes thread bindings for the current namespace and class loader, using the loader
        // that defined this class. Because of this, the in-ns call inside load changes only this
        // thread's binding.
        clojure.lang.Compiler.pushNSandLoader(RT.classForName("hotspots_x_ray.languages.antlr__init").getClassLoader());
        try {
            load();
        }
        finally {
            // The bindings are popped in finally so they are undone even when load throws. Without
            // this, the thread would stay in the namespace that in-ns switched to.
            Var.popThreadBindings();
        }
    }

    /**
     * in-ns is invoked with the namespace symbol before Namespace.find, so the namespace already
     * exists when its metadata is reset. Skipping that step would make find return null and the
     * resetMeta cast fail.
     */
    public static void load() {
        try {
            ((IFn)const__0.getRawRoot()).invoke(const__1);
            ((AReference)Namespace.find((Symbol)const__1)).resetMeta((IPersistentMap)const__3);
            ((IFn)new antlr$loading__6814__auto____18285()).invoke();
            // The transaction is skipped only when the namespace symbol equals clojure.core.
            // Symbol equality compares namespace and name, not metadata, so for
            // hotspots-x-ray.languages.antlr the test is true and the transaction always runs.
            if(!((Symbol)const__1).equals(const__4)) {
                // The function runs inside an STM transaction via LockingTransaction, so any ref
                // updates it makes commit together or retry as a unit.
                LockingTransaction.runInTransaction((Callable)new antlr$fn__18326());
            }
            // Each var gets its metadata before its root. setMeta replaces the whole map, so the
            // doc, arglists, private flag and source position all come from the matching AFn
            // constant.
            const__5.setMeta((IPersistentMap)const__13);
            const__5.bindRoot(new antlr$entry_rule());
            // setMacro must follow setMeta because it adds the macro flag to the var's current
            // metadata, and a later setMeta would replace the map and drop the flag. Code
            // referring to entry-rule then expands it at compile time instead of calling it.
            const__5.setMacro();
            const__14.setMeta((IPersistentMap)const__18);
            const__14.bindRoot(new antlr$fast_parse_tree());
            const__19.setMeta((IPersistentMap)const__22);
            const__19.bindRoot(new antlr$full_context_parse_tree());
            const__23.setMeta((IPersistentMap)const__26);
            const__23.bindRoot(new antlr$parse_tree());
            const__27.setMeta((IPersistentMap)const__30);
            const__27.bindRoot(new antlr$build_parse_state());
            const__31.setMeta((IPersistentMap)const__34);
            const__31.bindRoot(new antlr$shared_parse_state());
            ((IFn)const__35.getRawRoot()).invoke(const__31, const__36, new antlr$fn__18337());
            const__37.setMeta((IPersistentMap)const__40);
            const__37.bindRoot(new antlr$parse_state());
            const__41.setMeta((IPersistentMap)const__44);
            const__41.bindRoot(new antlr$with_shared_parse_trees_STAR_());
            const__45.setMeta((IPersistentMap)const__48);
            const__45.bindRoot(new antlr$with_shared_parse_trees());
            // This is the second macro var, with the same setMeta-then-setMacro order as
            // entry-rule.
            const__45.setMacro();
            const__49.setMeta((IPersistentMap)const__52);
            const__49.bindRoot(new antlr$supports_file_type_QMARK_());
            const__53.setMeta((IPersistentMap)const__56);
            const__53.bindRoot(new antlr$optional_embedded_code());
            const__57.setMeta((IPersistentMap)const__59);
            // This var is bound to a plain map rather than a function.
            // FunctionDefinition.Metadata.TestCode maps to the root of specs/test-code-function,
            // and OverriddenMethod maps to specs/overridden-function. Both roots are read once
            // here, so the specs vars must already be bound, and later rebinding of them is not
            // seen through this map.
            const__57.bindRoot(RT.map(FunctionDefinition.Metadata.TestCode, const__60.getRawRoot(), FunctionDefinition.Metadata.OverriddenMethod, const__61.getRawRoot()));
            const__62.setMeta((IPersistentMap)const__65);
            const__62.bindRoot(new antlr$optional_metadata());
            const__66.setMeta((IPersistentMap)const__69);
            const__66.bindRoot(new antlr$optional_fn_type());
            const__70.setMeta((IPersistentMap)const__73);
            const__70.bindRoot(new antlr$range__GT_map());
            const__74.setMeta((IPersistentMap)const__77);
            const__74.bindRoot(new antlr$optional_body_ranges());
            const__78.setMeta((IPersistentMap)const__81);
            const__78.bindRoot(new antlr$optional_function_range());
            const__82.setMeta((IPersistentMap)const__85);
            const__82.bindRoot(new antlr$to_internal_function_format());
            const__86.setMeta((IPersistentMap)const__89);
            const__86.bindRoot(new antlr$parsed_fns__GT_internal_format());
            const__90.setMeta((IPersistentMap)const__93);
            const__90.bindRoot(new antlr$__GT_parsed_functions());
            const__94.setMeta((IPersistentMap)const__97);
            // make-parser is bound last. Its doc metadata describes it as taking a map of ANTLR
            // constructors and functions and returning a parser function.
            const__94.bindRoot(new antlr$make_parser());
        }
        catch(Throwable t) {
            // Any failure, checked or not, leaves load through rethrow without being wrapped. Vars
            // bound before the failing step keep the roots already given to them.
            throw rethrow(t);
        }
    }

    /**
     * Builds every constant that load uses. Each RT.var call interns the var by namespace and
     * name, creating it unbound if it does not yet exist, which is why load can set metadata and
     * roots without any earlier definition.
     */
    public static void __init0() {
        // This is clojure.core/in-ns, which load invokes first to create and enter the namespace.
        const__0 = (Var)RT.var("clojure.core", "in-ns");
        // The namespace symbol carries the doc map as metadata. The same doc text is built again
        // as a standalone map in const__3, which is what resetMeta applies to the Namespace
        // object.
        const__1 = (AFn)((IObj)Symbol.intern(null, "hotspots-x-ray.languages.antlr")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "doc"), "ANTLR specific parser code.\n  See `make-parser`.\n  Note: there are multiple clones of `make-parser` function out there (called `make-antlr-parser`);\n  it'd be nice to unify them."));
        const__3 = (AFn)RT.map(RT.keyword(null, "doc"), "ANTLR specific parser code.\n  See `make-parser`.\n  Note: there are multiple clones of `make-parser` function out there (called `make-antlr-parser`);\n  it'd be nice to unify them.");
        // This symbol is used only for the equality test that decides whether the transaction
        // runs.
        const__4 = (AFn)Symbol.intern(null, "clojure.core");
        const__5 = (Var)RT.var("hotspots-x-ray.languages.antlr", "entry-rule");
        // Metadata maps share one shape: an optional :private true, an :arglists list of argument
        // vectors (with :tag metadata on hinted symbols such as Parser), an optional :doc, and the
        // source :line, :column and :file.
        const__13 = (AFn)RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "parser-class"), Symbol.intern(null, "rule"))})), RT.keyword(null, "doc"), "A function that invokes the `rule` method on a parser of class `parser-class`.\n   The type hint lets the compiler resolve the call statically, so generated parsers\n   need no reflection (which also keeps them out of the native image's reflection metadata).", RT.keyword(null, "line"), 20, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "hotspots_x_ray/languages/antlr.clj");
        const__14 = (Var)RT.var("hotspots-x-ray.languages.antlr", "fast-parse-tree");
        // fast-parse-tree takes only the parser and context-fn, while full-context-parse-tree and
        // parse-tree also take an error-listener.
        const__18 = (AFn)RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(((IObj)Symbol.intern(null, "parser")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "tag"), Symbol.intern(null, "Parser"))), Symbol.intern(null, "context-fn"))})), RT.keyword(null, "line"), 28, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "hotspots_x_ray/languages/antlr.clj");
        const__19 = (Var)RT.var("hotspots-x-ray.languages.antlr", "full-context-parse-tree");
        const__22 = (AFn)RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(((IObj)Symbol.intern(null, "parser")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "tag"), Symbol.intern(null, "Parser"))), Symbol.intern(null, "context-fn"), Symbol.intern(null, "error-listener"))})), RT.keyword(null, "line"), 37, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "hotspots_x_ray/languages/antlr.clj");
        const__23 = (Var)RT.var("hotspots-x-ray.languages.antlr", "parse-tree");
        const__26 = (AFn)RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(((IObj)Symbol.intern(null, "parser")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "tag"), Symbol.intern(null, "Parser"))), Symbol.intern(null, "context-fn"), Symbol.intern(null, "error-listener"))})), RT.keyword(null, "doc"), "Only a successful SLL parse that reaches EOF can bypass the original LL recovery.\n   Call with parser error listeners removed; only the LL retry reports diagnostics.", RT.keyword(null, "line"), 45, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "hotspots_x_ray/languages/antlr.clj");
        const__27 = (Var)RT.var("hotspots-x-ray.languages.antlr", "build-parse-state");
        // The arglist is a destructuring map {:keys [lexer-ctor parser-ctor context-fn]} followed
        // by input, so callers pass a spec map. make-parser destructures the same keys plus
        // listener-ctor.
        const__30 = (AFn)RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(RT.map(RT.keyword(null, "keys"), Tuple.create(Symbol.intern(null, "lexer-ctor"), Symbol.intern(null, "parser-ctor"), Symbol.intern(null, "context-fn"))), Symbol.intern(null, "input"))})), RT.keyword(null, "line"), 54, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "hotspots_x_ray/languages/antlr.clj");
        const__31 = (Var)RT.var("hotspots-x-ray.languages.antlr", "shared-parse-state");
        const__34 = (AFn)RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "_tree-key"), Symbol.intern(null, "parser-spec"), Symbol.intern(null, "input"))})), RT.keyword(null, "doc"), "Memoized only inside `with-shared-parse-trees`; elsewhere it parses every time.", RT.keyword(null, "line"), 65, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "hotspots_x_ray/languages/antlr.clj");
        // This var belongs to another namespace. load reads its root, so that namespace must have
        // bound it first, otherwise the invoke in load fails.
        const__35 = (Var)RT.var("ixravan.cache.core", "memo");
        const__36 = (Keyword)RT.keyword("hotspots-x-ray.languages.antlr", "parse-trees");
        const__37 = (Var)RT.var("hotspots-x-ray.languages.antlr", "parse-state");
        // parse-state destructures :tree-key from its first argument, keeps the whole map as
        // parser-spec, and then takes input.
        const__40 = (AFn)RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(RT.map(RT.keyword(null, "keys"), Tuple.create(Symbol.intern(null, "tree-key")), RT.keyword(null, "as"), Symbol.intern(null, "parser-spec")), Symbol.intern(null, "input"))})), RT.keyword(null, "doc"), "Returns {:tree :errors} for the input. The result is read-only and can be walked by\n   any number of listeners.\n   A parser spec with a :tree-key shares its state with every parser spec using the same\n   :tree-key and input during `with-shared-parse-trees`. The :tree-key must identify both\n   the ANTLR parser and the entry point of the :context-fn, e.g. :python3/mc-cabe.", RT.keyword(null, "line"), 72, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "hotspots_x_ray/languages/antlr.clj");
        const__41 = (Var)RT.var("hotspots-x-ray.languages.antlr", "with-shared-parse-trees*");
        const__44 = (AFn)RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "calculate"))})), RT.keyword(null, "doc"), "Mounts the cache for one calculation. Only parser specs with a :tree-key use it, so it is\n   safe to wrap any language.", RT.keyword(null, "line"), 83, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "hotspots_x_ray/languages/antlr.clj");
        const__45 = (Var)RT.var("hotspots-x-ray.languages.antlr", "with-shared-parse-trees");
        // This macro var has the arglist [& body], whereas the function var
        // with-shared-parse-trees* takes a single calculate argument.
        const__48 = (AFn)RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "&"), Symbol.intern(null, "body"))})), RT.keyword(null, "line"), 90, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "hotspots_x_ray/languages/antlr.clj");
        const__49 = (Var)RT.var("hotspots-x-ray.languages.antlr", "supports-file-type?");
        const__52 = (AFn)RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "file-path"), Symbol.intern(null, "parsers"))})), RT.keyword(null, "line"), 94, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "hotspots_x_ray/languages/antlr.clj");
        const__53 = (Var)RT.var("hotspots-x-ray.languages.antlr", "optional-embedded-code");
        const__56 = (AFn)RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(((IObj)Symbol.intern(null, "function-definition")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "tag"), Symbol.intern(null, "FunctionDefinition"))))})), RT.keyword(null, "line"), 100, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "hotspots_x_ray/languages/antlr.clj");
        const__57 = (Var)RT.var("hotspots-x-ray.languages.antlr", "metadata->internal-representation");
        // There is no :arglists and no :doc here, which matches a var whose root is the map built
        // in load rather than a function.
        const__59 = (AFn)RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "line"), 109, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "hotspots_x_ray/languages/antlr.clj");
        // Both specs vars are read only once, when load builds the metadata lookup map.
        const__60 = (Var)RT.var("hotspots-x-ray.languages.specs", "test-code-function");
        const__61 = (Var)RT.var("hotspots-x-ray.languages.specs", "overridden-function");
        const__62 = (Var)RT.var("hotspots-x-ray.languages.antlr", "optional-metadata");
        const__65 = (AFn)RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(((IObj)Symbol.intern(null, "function-definition")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "tag"), Symbol.intern(null, "FunctionDefinition"))))})), RT.keyword(null, "doc"), "Metadata might be info like 'test_code'.", RT.keyword(null, "line"), 113, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "hotspots_x_ray/languages/antlr.clj");
        const__66 = (Var)RT.var("hotspots-x-ray.languages.antlr", "optional-fn-type");
        const__69 = (AFn)RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(((IObj)Symbol.intern(null, "function-definition")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "tag"), Symbol.intern(null, "FunctionDefinition"))))})), RT.keyword(null, "doc"), "For our refactoring service, we need to know what type of function we're dealing with since we \n   only have a partial snippet.", RT.keyword(null, "line"), 125, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "hotspots_x_ray/languages/antlr.clj");
        const__70 = (Var)RT.var("hotspots-x-ray.languages.antlr", "range->map");
        // range->map takes a single range argument hinted as SourceRange. The four optional-*
        // helpers and to-internal-function-format each take one FunctionDefinition.
        const__73 = (AFn)RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(((IObj)Symbol.intern(null, "range")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "tag"), Symbol.intern(null, "SourceRange"))))})), RT.keyword(null, "line"), 133, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "hotspots_x_ray/languages/antlr.clj");
        const__74 = (Var)RT.var("hotspots-x-ray.languages.antlr", "optional-body-ranges");
        const__77 = (AFn)RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(((IObj)Symbol.intern(null, "function-definition")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "tag"), Symbol.intern(null, "FunctionDefinition"))))})), RT.keyword(null, "line"), 140, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "hotspots_x_ray/languages/antlr.clj");
        const__78 = (Var)RT.var("hotspots-x-ray.languages.antlr", "optional-function-range");
        const__81 = (AFn)RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(((IObj)Symbol.intern(null, "function-definition")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "tag"), Symbol.intern(null, "FunctionDefinition"))))})), RT.keyword(null, "line"), 145, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "hotspots_x_ray/languages/antlr.clj");
        const__82 = (Var)RT.var("hotspots-x-ray.languages.antlr", "to-internal-function-format");
        const__85 = (AFn)RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(((IObj)Symbol.intern(null, "function-definition")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "tag"), Symbol.intern(null, "FunctionDefinition"))))})), RT.keyword(null, "doc"), "Maps a FunctionDefinition value to the map containing :name, :start-line and :end-line keys.", RT.keyword(null, "line"), 150, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "hotspots_x_ray/languages/antlr.clj");
        const__86 = (Var)RT.var("hotspots-x-ray.languages.antlr", "parsed-fns->internal-format");
        const__89 = (AFn)RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern(null, "fns"))})), RT.keyword(null, "line"), 164, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "hotspots_x_ray/languages/antlr.clj");
        const__90 = (Var)RT.var("hotspots-x-ray.languages.antlr", "->parsed-functions");
        // ->parsed-functions takes a single listener argument hinted as FunctionsResult.
        const__93 = (AFn)RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(((IObj)Symbol.intern(null, "listener")).withMeta((IPersistentMap)RT.map(RT.keyword(null, "tag"), Symbol.intern(null, "FunctionsResult"))))})), RT.keyword(null, "line"), 168, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "hotspots_x_ray/languages/antlr.clj");
        const__94 = (Var)RT.var("hotspots-x-ray.languages.antlr", "make-parser");
        const__97 = (AFn)RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(RT.map(RT.keyword(null, "keys"), Tuple.create(Symbol.intern(null, "lexer-ctor"), Symbol.intern(null, "parser-ctor"), Symbol.intern(null, "context-fn"), Symbol.intern(null, "listener-ctor"))))})), RT.keyword(null, "doc"), "Given a map of ANTLR constructors and functions, return a parser function.\n   The parser function requires the following arguments:\n\n    - result-maker: a function that accepts a parse listener. The return of\n      the result-maker is the result of the (processed) parsing.\n\n    - file-path: only used to deliver contextual error messages, if any.\n\n    - input: a stream that we'll feed into the parser.", RT.keyword(null, "line"), 175, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "hotspots_x_ray/languages/antlr.clj");
    }

    // Rethrows any throwable without declaring it as checked.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased at runtime, so the original throwable is thrown as is.
        // Declaring a RuntimeException return type lets callers write throw rethrow(t) even though
        // the method never returns normally.
        throw (T)thrown;
    }
}
