/*
 * Loads the Clojure namespace lorvanor.features.project.project-update-valdidation. The static
 * initializer runs __init0, which interns the namespace symbol and four vars and builds their
 * metadata maps. It then runs load, which enters the namespace, runs its loading and transaction
 * steps, and binds each var's metadata and then its function instance. No constant data is bound
 * here, and the namespace symbol carries no doc metadata. Two of the vars are private helpers; the
 * other two are public validators, each taking a single map destructured by keys.
 */
package lorvanor.features.project;

import clojure.lang.AFn;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.LockingTransaction;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Tuple;
import clojure.lang.Var;

import java.util.Arrays;
import java.util.concurrent.Callable;

public class project_update_valdidation__init {
    public static Var inNs;
    public static AFn namespaceSymbol;
    public static AFn clojureCoreSymbol;
    /**
     * Private helper of one argument, s, per its arglists.
     */
    public static Var validRegexPatternQ;
    public static AFn validRegexPatternQMeta;
    /**
     * Private helper taking a name and a pattern.
     */
    public static Var validateRegexPattern;
    public static AFn validateRegexPatternMeta;
    /**
     * Its one argument is a map destructured for :temporal-coupling-filters.
     */
    public static Var validateTemporalCouplingFilters;
    public static AFn validateTemporalCouplingFiltersMeta;
    /**
     * Its one argument is a map destructured for :delivery-performance-release-tag and
     * :delivery-performance-strategy; unlike the temporal coupling validator, it has no doc in its
     * metadata.
     */
    public static Var validateDeliveryPerformanceConfiguration;
    public static AFn validateDeliveryPerformanceConfigurationMeta;

    static {
        // Must run before load, which reads every static field that __init0 sets.
        __init0();
        clojure.lang.Compiler.pushNSandLoader(RT.classForName("lorvanor.features.project.project_update_valdidation__init").getClassLoader());
        try {
            load();
        } finally {
            Var.popThreadBindings();
        }
    }

    public static void load() {
        try {
            ((IFn) inNs.getRawRoot()).invoke(namespaceSymbol);
            ((IFn) new project_update_valdidation$loading__6814__auto____109323()).invoke();
            // The transaction step is skipped only for clojure.core, so here it always runs.
            if (!((Symbol) namespaceSymbol).equals(clojureCoreSymbol)) {
                LockingTransaction.runInTransaction((Callable) new project_update_valdidation$fn__109325());
            }
            /* Each var of the namespace gets its metadata, then its function. */
            Var validRegexPatternQ = project_update_valdidation__init.validRegexPatternQ;
            validRegexPatternQ.setMeta((IPersistentMap) validRegexPatternQMeta);
            validRegexPatternQ.bindRoot(new project_update_valdidation$valid_regex_pattern_QMARK_());
            Var validateRegexPattern = project_update_valdidation__init.validateRegexPattern;
            validateRegexPattern.setMeta((IPersistentMap) validateRegexPatternMeta);
            validateRegexPattern.bindRoot(new project_update_valdidation$validate_regex_pattern());
            Var validateTemporalCouplingFilters = project_update_valdidation__init.validateTemporalCouplingFilters;
            validateTemporalCouplingFilters.setMeta((IPersistentMap) validateTemporalCouplingFiltersMeta);
            validateTemporalCouplingFilters.bindRoot(new project_update_valdidation$validate_temporal_coupling_filters());
            Var validateDeliveryPerformanceConfiguration = project_update_valdidation__init.validateDeliveryPerformanceConfiguration;
            validateDeliveryPerformanceConfiguration.setMeta((IPersistentMap) validateDeliveryPerformanceConfigurationMeta);
            validateDeliveryPerformanceConfiguration.bindRoot(new project_update_valdidation$validate_delivery_performance_configuration());
        } catch (Throwable t) { throw rethrow(t); }
    }

    public static void __init0() {
        inNs = (Var) RT.var("clojure.core", "in-ns");
        namespaceSymbol = (AFn) Symbol.intern(null, "lorvanor.features.project.project-update-valdidation");
        clojureCoreSymbol = (AFn) Symbol.intern(null, "clojure.core");
        validRegexPatternQ = (Var) RT.var("lorvanor.features.project.project-update-valdidation", "valid-regex-pattern?");
        validRegexPatternQMeta = (AFn) RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] {Tuple.create(Symbol.intern(null, "s"))})), RT.keyword(null, "line"), 5, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "lorvanor/features/project/project_update_valdidation.clj");
        validateRegexPattern = (Var) RT.var("lorvanor.features.project.project-update-valdidation", "validate-regex-pattern");
        validateRegexPatternMeta = (AFn) RT.map(RT.keyword(null, "private"), Boolean.TRUE, RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] {Tuple.create(Symbol.intern(null, "name"), Symbol.intern(null, "pattern"))})), RT.keyword(null, "line"), 11, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "lorvanor/features/project/project_update_valdidation.clj");
        validateTemporalCouplingFilters = (Var) RT.var("lorvanor.features.project.project-update-valdidation", "validate-temporal-coupling-filters");
        validateTemporalCouplingFiltersMeta = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] {Tuple.create(RT.map(RT.keyword(null, "keys"), Tuple.create(Symbol.intern(null, "temporal-coupling-filters"))))})), RT.keyword(null, "doc"), "Validates the temporal coupling filters. Returns a sequence of error strings, which\n   is empty if there are no validation errors.", RT.keyword(null, "line"), 18, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "lorvanor/features/project/project_update_valdidation.clj");
        validateDeliveryPerformanceConfiguration = (Var) RT.var("lorvanor.features.project.project-update-valdidation", "validate-delivery-performance-configuration");
        validateDeliveryPerformanceConfigurationMeta = (AFn) RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(new Object[] {Tuple.create(RT.map(RT.keyword(null, "keys"), Tuple.create(Symbol.intern(null, "delivery-performance-release-tag"), Symbol.intern(null, "delivery-performance-strategy"))))})), RT.keyword(null, "line"), 37, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "lorvanor/features/project/project_update_valdidation.clj");
    }

    /**
     * Throws its argument as is, checked or not, without wrapping it; the declared return type
     * only lets the caller write throw rethrow(t).
     */
    private static <T extends java.lang.Throwable> RuntimeException rethrow(java.lang.Throwable throwable) throws T {
        throw (T) throwable;
    }
}
