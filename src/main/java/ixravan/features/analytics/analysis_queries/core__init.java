/*
 * Builds a Clojure namespace of analytics query functions when the class is initialized. The
 * static block first runs __init0, which interns every var and builds its metadata map into the
 * static fields. It then pushes thread bindings for the namespace and class loader and runs load.
 * load switches into the namespace, attaches each var's metadata, binds each root to a function
 * object and registers two methods on a multimethod. The fields are the only state shared between
 * the two steps, so __init0 must finish before load reads them, and the bindings are popped
 * whether load succeeds or throws.
 */
package ixravan.features.analytics.analysis_queries;

import clojure.lang.AFn;
import clojure.lang.AReference;
import clojure.lang.IFn;
import clojure.lang.IObj;
import clojure.lang.IPersistentMap;
import clojure.lang.Keyword;
import clojure.lang.LockingTransaction;
import clojure.lang.MultiFn;
import clojure.lang.Namespace;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Tuple;
import clojure.lang.Var;

import java.util.Arrays;
import java.util.concurrent.Callable;

/**
 * Loads the Clojure namespace ixravan.features.analytics.analysis-queries.core when this class
 * is initialized. It interns the vars with their metadata, then binds each root to a new function
 * instance. Java class initialization runs this at most once per class loader.
 */
public class core__init {
   /**
    * The clojure.core in-ns var, invoked at the start of load to create and enter this namespace.
    */
   public static Var inNsVar;
   /**
    * The namespace's symbol, carrying the namespace doc string as its own metadata; load passes it
    * to in-ns and looks the namespace up by it.
    */
   public static AFn nsSymbol;
   /**
    * Metadata that load installs on the namespace object itself, replacing whatever it held
    * before; it repeats the doc map on nsSymbol.
    */
   public static AFn nsMeta;
   /**
    * Compared with nsSymbol so that the transaction in load is skipped only when the namespace
    * being loaded is clojure.core itself.
    */
   public static AFn clojureCoreSymbol;
   /**
    * Each Var field below is paired with a Meta field of the same stem; load copies the map onto
    * the var before binding its root.
    */
   public static Var queryTimeWindowVar;
   /**
    * A map of :arglists, :doc, :line, :column and :file for query-time-window; :name and :ns are
    * absent because Var.setMeta adds them.
    */
   public static AFn queryTimeWindowMeta;
   public static Var combineCurrentAndPreviousVar;
   public static AFn combineCurrentAndPreviousMeta;
   public static Var childItemVar;
   public static AFn childItemMeta;
   public static Var itemsByIdVar;
   public static AFn itemsByIdMeta;
   /**
    * The id->item var has no metadata field and no bindRoot in load; load only adds methods to the
    * MultiFn its root must already hold.
    */
   public static Var idToItemVar;
   /**
    * Dispatch value :analytical-unit-id, keyword with no namespace, under which load registers one
    * id->item method.
    */
   public static Keyword analyticalUnitIdKeyword;
   /**
    * Dispatch value :area-id, under which load registers the other id->item method.
    */
   public static Keyword areaIdKeyword;
   public static Var areaMetricsVar;
   public static AFn areaMetricsMeta;
   public static Var parseDateVar;
   public static AFn parseDateMeta;
   public static Var dateRangeVar;
   public static AFn dateRangeMeta;
   public static Var assertDatesVar;
   public static AFn assertDatesMeta;
   public static Var readContextVar;
   public static AFn readContextMeta;
   public static Var valuesAtVar;
   public static AFn valuesAtMeta;
   public static Var cappedAtVar;
   public static AFn cappedAtMeta;
   public static Var queryDatesVar;
   public static AFn queryDatesMeta;
   public static Var areaUnitRowsVar;
   public static AFn areaUnitRowsMeta;
   public static Var areaRowsAtVar;
   public static AFn areaRowsAtMeta;
   public static Var queryAreaMetricsVar;
   public static AFn queryAreaMetricsMeta;
   public static Var observationsToMetricsVar;
   public static AFn observationsToMetricsMeta;
   public static Var analyticalUnitMetricsVar;
   public static AFn analyticalUnitMetricsMeta;
   public static Var queryAnalyticalUnitMetricsVar;
   public static AFn queryAnalyticalUnitMetricsMeta;

   static {
      // Must run before load, because load dereferences these static fields and would hit null
      // fields otherwise.
      __init0();
      // Pushes a thread-binding frame that holds the current namespace and this class's loader;
      // in-ns sets the namespace with set!, which fails on a var that has no thread binding.
      clojure.lang.Compiler.pushNSandLoader(RT.classForName("ixravan.features.analytics.analysis_queries.core__init").getClassLoader());

      // The try/finally pairs the push with exactly one pop, so a throwing load cannot leave the
      // frame on the initializing thread.
      try {
         load();
      } finally {
         // Pops the frame pushed just above, restoring the thread's previous namespace and loader
         // bindings.
         Var.popThreadBindings();
      }
   }

   /**
    * Public, so it can be called again after class initialization; each call rebinds the same var
    * roots to new function instances and re-adds both multimethod methods.
    */
   public static void load() {
      // in-ns creates the namespace if needed and makes it current for the rest of load; the
      // namespace also exists already, since RT.var in __init0 creates it when interning.
      try {
         ((IFn)inNsVar.getRawRoot()).invoke(nsSymbol);
         ((AReference)Namespace.find((Symbol)nsSymbol)).resetMeta((IPersistentMap)nsMeta);
         ((IFn)(new core$loading__6814__auto____95804())).invoke();
         // nsSymbol names a different namespace from clojure.core, so with these constants the
         // transaction below always runs.
         if (!((Symbol)nsSymbol).equals(clojureCoreSymbol)) {
            // Runs the core$fn__96369 callable inside a LockingTransaction, which retries the
            // callable if the transaction conflicts.
            LockingTransaction.runInTransaction((Callable)(new core$fn__96369()));
         }

         // Every var with a Meta field gets setMeta before bindRoot. The metadata is therefore in
         // place by the time the var holds a callable function.
         Var queryTimeWindow = queryTimeWindowVar;
         queryTimeWindow.setMeta((IPersistentMap)queryTimeWindowMeta);
         // bindRoot replaces the root for all threads. Clojure functions look up var roots when
         // they are called, so later callers see this instance without recompiling.
         queryTimeWindow.bindRoot(new core$query_time_window());
         Var combineCurrentAndPrevious = combineCurrentAndPreviousVar;
         combineCurrentAndPrevious.setMeta((IPersistentMap)combineCurrentAndPreviousMeta);
         combineCurrentAndPrevious.bindRoot(new core$combine_current_and_previous());
         Var childItem = childItemVar;
         childItem.setMeta((IPersistentMap)childItemMeta);
         childItem.bindRoot(new core$child_item());
         // items-by-id and the three vars above are bound before the core$fn__96387 call and the
         // addMethod lines. Any of that code that calls these vars during load finds them set.
         Var itemsById = itemsByIdVar;
         itemsById.setMeta((IPersistentMap)itemsByIdMeta);
         // From here the sequence is rigid. The id->item root is cast to MultiFn on the next lines
         // and no line of load binds it. It must already hold a MultiFn when those lines run, or
         // the cast throws ClassCastException.
         itemsById.bindRoot(new core$items_by_id());
         ((IFn)(new core$fn__96387())).invoke();
         ((MultiFn)idToItemVar.getRawRoot()).addMethod(analyticalUnitIdKeyword, (IFn)(new core$fn__96398()));
         ((MultiFn)idToItemVar.getRawRoot()).addMethod(areaIdKeyword, (IFn)(new core$fn__96404()));
         // The remaining fourteen vars follow the same setMeta-then-bindRoot pattern, in the order
         // their metadata positions appear in the source file.
         Var areaMetrics = areaMetricsVar;
         areaMetrics.setMeta((IPersistentMap)areaMetricsMeta);
         areaMetrics.bindRoot(new core$area_metrics());
         Var parseDate = parseDateVar;
         parseDate.setMeta((IPersistentMap)parseDateMeta);
         parseDate.bindRoot(new core$parse_date());
         Var dateRange = dateRangeVar;
         dateRange.setMeta((IPersistentMap)dateRangeMeta);
         dateRange.bindRoot(new core$date_range());
         Var assertDates = assertDatesVar;
         assertDates.setMeta((IPersistentMap)assertDatesMeta);
         assertDates.bindRoot(new core$assert_dates());
         Var readContext = readContextVar;
         readContext.setMeta((IPersistentMap)readContextMeta);
         readContext.bindRoot(new core$read_context());
         Var valuesAt = valuesAtVar;
         valuesAt.setMeta((IPersistentMap)valuesAtMeta);
         valuesAt.bindRoot(new core$values_at());
         Var cappedAt = cappedAtVar;
         cappedAt.setMeta((IPersistentMap)cappedAtMeta);
         cappedAt.bindRoot(new core$capped_at());
         Var queryDates = queryDatesVar;
         queryDates.setMeta((IPersistentMap)queryDatesMeta);
         queryDates.bindRoot(new core$query_dates());
         Var areaUnitRows = areaUnitRowsVar;
         areaUnitRows.setMeta((IPersistentMap)areaUnitRowsMeta);
         areaUnitRows.bindRoot(new core$area_unit_rows());
         Var areaRowsAt = areaRowsAtVar;
         areaRowsAt.setMeta((IPersistentMap)areaRowsAtMeta);
         areaRowsAt.bindRoot(new core$area_rows_at());
         Var queryAreaMetrics = queryAreaMetricsVar;
         queryAreaMetrics.setMeta((IPersistentMap)queryAreaMetricsMeta);
         queryAreaMetrics.bindRoot(new core$query_area_metrics());
         // The doc of observations->metrics states that each observation's value is used directly.
         // Contrast area-metrics, whose doc describes aggregated found, value and missing counts
         // per metric.
         Var observationsToMetrics = observationsToMetricsVar;
         observationsToMetrics.setMeta((IPersistentMap)observationsToMetricsMeta);
         observationsToMetrics.bindRoot(new core$observations__GT_metrics());
         Var analyticalUnitMetrics = analyticalUnitMetricsVar;
         analyticalUnitMetrics.setMeta((IPersistentMap)analyticalUnitMetricsMeta);
         analyticalUnitMetrics.bindRoot(new core$analytical_unit_metrics());
         // query-analytical-unit-metrics is the last var bound. Its arglists give two arities:
         // (db-spec params), and (db-spec {:keys [analytical-unit-id] :as params} options).
         Var queryAnalyticalUnitMetrics = queryAnalyticalUnitMetricsVar;
         queryAnalyticalUnitMetrics.setMeta((IPersistentMap)queryAnalyticalUnitMetricsMeta);
         queryAnalyticalUnitMetrics.bindRoot(new core$query_analytical_unit_metrics());
      } catch (Throwable thrown) {
         // Any throwable from the steps above, checked or not, leaves load as itself rather than
         // wrapped. During class initialization the JVM then wraps it in
         // ExceptionInInitializerError.
         throw rethrow(thrown);
      }
   }

   /**
    * Only builds values and interns vars; it invokes none of the namespace's functions. The one
    * namespace it creates is the one RT.var needs for interning.
    */
   public static void __init0() {
      // RT.var interns by namespace and name strings. Calling it for an existing var returns the
      // same Var, so repeated calls are harmless.
      inNsVar = (Var)RT.var("clojure.core", "in-ns");
      // Symbol.intern with a null namespace yields an unqualified symbol; withMeta returns a new
      // symbol that carries the doc map.
      nsSymbol = (AFn)((IObj)Symbol.intern((String)null, "ixravan.features.analytics.analysis-queries.core")).withMeta((IPersistentMap)RT.map(new Object[]{RT.keyword((String)null, "doc"), "The point-in-time metrics of an area or an analytical unit, served by\n  `/api/analytics/query/area/{areaId}` and\n  `/api/analytics/query/analytical-unit/{analyticalUnitId}`: current at\n  `:end-date`, previous at `:start-date`.\n\n  AGENTS: read `analytics/storage/AGENT-PRIMER.md`. The observations are read\n  through reconstruction (`storage.queries/series-for-date-range`), so the\n  queries give the same answer on raw and compressed data: at each point, a\n  metric's latest observation of the week up to it (`query-time-window`).\n  A date after `now` reads at `now`: the UIs send the end of the selected\n  day, which for today is later than now."}));
      // Built as a separate map from the one on nsSymbol, although its doc text is the same.
      nsMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "doc"), "The point-in-time metrics of an area or an analytical unit, served by\n  `/api/analytics/query/area/{areaId}` and\n  `/api/analytics/query/analytical-unit/{analyticalUnitId}`: current at\n  `:end-date`, previous at `:start-date`.\n\n  AGENTS: read `analytics/storage/AGENT-PRIMER.md`. The observations are read\n  through reconstruction (`storage.queries/series-for-date-range`), so the\n  queries give the same answer on raw and compressed data: at each point, a\n  metric's latest observation of the week up to it (`query-time-window`).\n  A date after `now` reads at `now`: the UIs send the end of the selected\n  day, which for today is later than now."});
      // Built without metadata; Symbol equality ignores metadata, so the comparison in load
      // depends on the name alone.
      clojureCoreSymbol = (AFn)Symbol.intern((String)null, "clojure.core");
      // Every var interned below lives in the namespace named by nsSymbol, written with hyphens,
      // while the Java package uses underscores.
      queryTimeWindowVar = (Var)RT.var("ixravan.features.analytics.analysis-queries.core", "query-time-window");
      // Tuple.create builds each argument vector, and PersistentList wraps the vectors as the
      // :arglists list. query-time-window has one arity, [end-date].
      queryTimeWindowMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern((String)null, "end-date")))), RT.keyword((String)null, "doc"), "The window in which the latest observation of a metric counts: one\n  `segments/max-observation-gap` (a week) up to `end-date`, the same tolerance\n  compressed reads use after a termination.", RT.keyword((String)null, "line"), 24, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "ixravan/features/analytics/analysis_queries/core.clj"});
      combineCurrentAndPreviousVar = (Var)RT.var("ixravan.features.analytics.analysis-queries.core", "combine-current-and-previous");
      // One arity of two arguments, [current-metrics previous-metrics]; the doc describes a
      // per-metric map of {:current ... :previous ...}.
      combineCurrentAndPreviousMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern((String)null, "current-metrics"), Symbol.intern((String)null, "previous-metrics")))), RT.keyword((String)null, "doc"), "Combines current and previous metrics into the format:\n   {:metric-name {:current {...} :previous {...}}}", RT.keyword((String)null, "line"), 32, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "ixravan/features/analytics/analysis_queries/core.clj"});
      childItemVar = (Var)RT.var("ixravan.features.analytics.analysis-queries.core", "child-item");
      // :private true keeps child-item from being referred or resolved by plain symbol in other
      // namespaces. Eleven of the eighteen metadata maps here are marked private.
      childItemMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "private"), Boolean.TRUE, RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Tuple.create(Symbol.intern((String)null, "id-type"), Symbol.intern((String)null, "id")), RT.map(new Object[]{RT.keyword((String)null, "keys"), Tuple.create(Symbol.intern((String)null, "name"), Symbol.intern((String)null, "type"), Symbol.intern((String)null, "archived-at"))}), Symbol.intern((String)null, "analytical-unit-count"), RT.map(new Object[]{RT.keyword((String)null, "keys"), Tuple.create(Symbol.intern((String)null, "current"), Symbol.intern((String)null, "previous"))})))), RT.keyword((String)null, "doc"), "Returns a single child item with current and previous metrics.", RT.keyword((String)null, "line"), 48, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "ixravan/features/analytics/analysis_queries/core.clj"});
      itemsByIdVar = (Var)RT.var("ixravan.features.analytics.analysis-queries.core", "items-by-id");
      // items-by-id has :arglists and a position but no :doc key, so its var carries no doc
      // string.
      itemsByIdMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "private"), Boolean.TRUE, RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern((String)null, "items")))), RT.keyword((String)null, "line"), 60, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "ixravan/features/analytics/analysis_queries/core.clj"});
      // Interned without a metadata map, unlike the other vars of this namespace.
      idToItemVar = (Var)RT.var("ixravan.features.analytics.analysis-queries.core", "id->item");
      // RT.keyword with a null namespace gives the plain keyword :analytical-unit-id. Equal
      // keywords are the same interned object, so dispatch matching is by identity.
      analyticalUnitIdKeyword = (Keyword)RT.keyword((String)null, "analytical-unit-id");
      areaIdKeyword = (Keyword)RT.keyword((String)null, "area-id");
      areaMetricsVar = (Var)RT.var("ixravan.features.analytics.analysis-queries.core", "area-metrics");
      // The arglists destructure the area as {:keys [id areas projects] :as area}, followed by
      // current-observations and previous-observations.
      areaMetricsMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(RT.map(new Object[]{RT.keyword((String)null, "keys"), Tuple.create(Symbol.intern((String)null, "id"), Symbol.intern((String)null, "areas"), Symbol.intern((String)null, "projects")), RT.keyword((String)null, "as"), Symbol.intern((String)null, "area")}), Symbol.intern((String)null, "current-observations"), Symbol.intern((String)null, "previous-observations")))), RT.keyword((String)null, "doc"), "Pure function that computes aggregated metrics for an area from\n   pre-fetched observations and returns a map:\n   {:type :area\n    :area-id 123\n    :name \"Area Name\"\n    :metrics {:metric-name {:current {:found n :value v :missing m}}}\n    :children {:items [...]}}", RT.keyword((String)null, "line"), 75, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "ixravan/features/analytics/analysis_queries/core.clj"});
      parseDateVar = (Var)RT.var("ixravan.features.analytics.analysis-queries.core", "parse-date");
      // The doc states that parse-date returns nil for nil or empty input and accepts either a
      // full instant or a date-only string.
      parseDateMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "private"), Boolean.TRUE, RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern((String)null, "date-str")))), RT.keyword((String)null, "doc"), "Parses an ISO-8601 date or datetime string to an Instant.\n   Accepts full instants (e.g. 2026-03-20T00:00:00.000Z) and date-only (e.g. 2026-03-20).\n   Returns nil if date-str is nil or empty.", RT.keyword((String)null, "line"), 102, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "ixravan/features/analytics/analysis_queries/core.clj"});
      dateRangeVar = (Var)RT.var("ixravan.features.analytics.analysis-queries.core", "date-range");
      // Two arities: [params] and [{:keys [start-date end-date]} now]. The doc says :end-date
      // defaults to now.
      dateRangeMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern((String)null, "params")), Tuple.create(RT.map(new Object[]{RT.keyword((String)null, "keys"), Tuple.create(Symbol.intern((String)null, "start-date"), Symbol.intern((String)null, "end-date"))}), Symbol.intern((String)null, "now")))), RT.keyword((String)null, "doc"), "Returns the date range from parsed params. `:end-date` defaults to `now`.", RT.keyword((String)null, "line"), 112, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "ixravan/features/analytics/analysis_queries/core.clj"});
      assertDatesVar = (Var)RT.var("ixravan.features.analytics.analysis-queries.core", "assert-dates");
      assertDatesMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "private"), Boolean.TRUE, RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(RT.map(new Object[]{RT.keyword((String)null, "keys"), Tuple.create(Symbol.intern((String)null, "start-date"), Symbol.intern((String)null, "end-date")), RT.keyword((String)null, "as"), Symbol.intern((String)null, "dates")})))), RT.keyword((String)null, "line"), 122, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "ixravan/features/analytics/analysis_queries/core.clj"});
      readContextVar = (Var)RT.var("ixravan.features.analytics.analysis-queries.core", "read-context");
      // The arglists take db-spec and {:keys [storage now]}; the doc gives the JDBC store of
      // db-spec and the current time as their defaults.
      readContextMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "private"), Boolean.TRUE, RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern((String)null, "db-spec"), RT.map(new Object[]{RT.keyword((String)null, "keys"), Tuple.create(Symbol.intern((String)null, "storage"), Symbol.intern((String)null, "now"))})))), RT.keyword((String)null, "doc"), "The context of the reads of a query: the observation store and `now`\n  (defaults: the JDBC store of `db-spec`, the current time), and every\n  metric.", RT.keyword((String)null, "line"), 128, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "ixravan/features/analytics/analysis_queries/core.clj"});
      valuesAtVar = (Var)RT.var("ixravan.features.analytics.analysis-queries.core", "values-at");
      valuesAtMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "private"), Boolean.TRUE, RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(RT.map(new Object[]{RT.keyword((String)null, "keys"), Tuple.create(Symbol.intern((String)null, "storage"), Symbol.intern((String)null, "now"), Symbol.intern((String)null, "metrics"))}), Symbol.intern((String)null, "analytical-unit-ids"), Symbol.intern((String)null, "t")))), RT.keyword((String)null, "doc"), "The observations that give the value of every metric of every unit of\n  `analytical-unit-ids` at `t`, through reconstruction: one sample of each\n  series, from one read. Series without data at `t` are left out.", RT.keyword((String)null, "line"), 137, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "ixravan/features/analytics/analysis_queries/core.clj"});
      cappedAtVar = (Var)RT.var("ixravan.features.analytics.analysis-queries.core", "capped-at");
      // Both arguments carry :tag Instant metadata, recorded as type hints for t and now in the
      // arglists.
      cappedAtMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "private"), Boolean.TRUE, RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(((IObj)Symbol.intern((String)null, "t")).withMeta((IPersistentMap)RT.map(new Object[]{RT.keyword((String)null, "tag"), Symbol.intern((String)null, "Instant")})), ((IObj)Symbol.intern((String)null, "now")).withMeta((IPersistentMap)RT.map(new Object[]{RT.keyword((String)null, "tag"), Symbol.intern((String)null, "Instant")}))))), RT.keyword((String)null, "doc"), "`t`, capped at `now`.", RT.keyword((String)null, "line"), 149, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "ixravan/features/analytics/analysis_queries/core.clj"});
      queryDatesVar = (Var)RT.var("ixravan.features.analytics.analysis-queries.core", "query-dates");
      // The doc states that both dates are checked before each is capped at now.
      queryDatesMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "private"), Boolean.TRUE, RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern((String)null, "params"), RT.map(new Object[]{RT.keyword((String)null, "keys"), Tuple.create(Symbol.intern((String)null, "now"))})))), RT.keyword((String)null, "doc"), "The `:start-date` and `:end-date` of `params`, each capped at `now` once\n  checked.", RT.keyword((String)null, "line"), 154, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "ixravan/features/analytics/analysis_queries/core.clj"});
      areaUnitRowsVar = (Var)RT.var("ixravan.features.analytics.analysis-queries.core", "area-unit-rows");
      areaUnitRowsMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "private"), Boolean.TRUE, RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern((String)null, "observations-by-unit-id"), RT.map(new Object[]{RT.keyword((String)null, "keys"), Tuple.create(Symbol.intern((String)null, "id"), Symbol.intern((String)null, "root-area-id"))})))), RT.keyword((String)null, "doc"), "The rows of `unit`, as `area-metrics` takes them: its observations (in\n  `observations-by-unit-id`), with the area it is aggregated under\n  (`:parent-area-id`) and its type, or a single row without a metric if it\n  has none, so that it still counts.", RT.keyword((String)null, "line"), 163, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "ixravan/features/analytics/analysis_queries/core.clj"});
      areaRowsAtVar = (Var)RT.var("ixravan.features.analytics.analysis-queries.core", "area-rows-at");
      areaRowsAtMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "private"), Boolean.TRUE, RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern((String)null, "ctx"), Symbol.intern((String)null, "units"), Symbol.intern((String)null, "t")))), RT.keyword((String)null, "line"), 174, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "ixravan/features/analytics/analysis_queries/core.clj"});
      queryAreaMetricsVar = (Var)RT.var("ixravan.features.analytics.analysis-queries.core", "query-area-metrics");
      // The arglists give two arities: (db-spec params), and (db-spec {:keys [area-id] :as params}
      // options), where options holds :storage and :now.
      queryAreaMetricsMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern((String)null, "db-spec"), Symbol.intern((String)null, "params")), Tuple.create(Symbol.intern((String)null, "db-spec"), RT.map(new Object[]{RT.keyword((String)null, "keys"), Tuple.create(Symbol.intern((String)null, "area-id")), RT.keyword((String)null, "as"), Symbol.intern((String)null, "params")}), Symbol.intern((String)null, "options")))), RT.keyword((String)null, "doc"), "Fetches data and returns aggregated metrics for an area with its children.\n  `options` (`{:storage :now}`) default to the JDBC store of `db-spec` and\n  the current time.", RT.keyword((String)null, "line"), 179, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "ixravan/features/analytics/analysis_queries/core.clj"});
      observationsToMetricsVar = (Var)RT.var("ixravan.features.analytics.analysis-queries.core", "observations->metrics");
      observationsToMetricsMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "private"), Boolean.TRUE, RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern((String)null, "observations")))), RT.keyword((String)null, "doc"), "Transforms a sequence of observations into a metrics map for a single analytical unit.\n   Does not aggregate — each observation's value is used directly.", RT.keyword((String)null, "line"), 192, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "ixravan/features/analytics/analysis_queries/core.clj"});
      analyticalUnitMetricsVar = (Var)RT.var("ixravan.features.analytics.analysis-queries.core", "analytical-unit-metrics");
      // The unit is destructured as {:keys [id analytical-unit-type] :as analytical-unit} in the
      // arglists; the doc gives a result with :type :analytical-unit.
      analyticalUnitMetricsMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(RT.map(new Object[]{RT.keyword((String)null, "keys"), Tuple.create(Symbol.intern((String)null, "id"), Symbol.intern((String)null, "analytical-unit-type")), RT.keyword((String)null, "as"), Symbol.intern((String)null, "analytical-unit")}), Symbol.intern((String)null, "current-observations"), Symbol.intern((String)null, "previous-observations")))), RT.keyword((String)null, "doc"), "Pure function that computes metrics for an analytical unit from observations.\n   Returns:\n   {:type :analytical-unit\n    :analytical-unit-id 123\n    :name \"Unit Name\"\n    :metrics {:metric-name {:current {:found 1 :missing 0 :value v}\n                            :previous {:value v}}}}", RT.keyword((String)null, "line"), 201, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "ixravan/features/analytics/analysis_queries/core.clj"});
      queryAnalyticalUnitMetricsVar = (Var)RT.var("ixravan.features.analytics.analysis-queries.core", "query-analytical-unit-metrics");
      // The doc adds that a deleted unit has no metrics, unlike the area query's doc.
      queryAnalyticalUnitMetricsMeta = (AFn)RT.map(new Object[]{RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern((String)null, "db-spec"), Symbol.intern((String)null, "params")), Tuple.create(Symbol.intern((String)null, "db-spec"), RT.map(new Object[]{RT.keyword((String)null, "keys"), Tuple.create(Symbol.intern((String)null, "analytical-unit-id")), RT.keyword((String)null, "as"), Symbol.intern((String)null, "params")}), Symbol.intern((String)null, "options")))), RT.keyword((String)null, "doc"), "Fetches data and returns metrics for an analytical unit. `options`\n  (`{:storage :now}`) default to the JDBC store of `db-spec` and the current\n  time. A deleted unit has no metrics.", RT.keyword((String)null, "line"), 219, RT.keyword((String)null, "column"), 1, RT.keyword((String)null, "file"), "ixravan/features/analytics/analysis_queries/core.clj"});
   }

   // Rethrows any throwable unchanged without declaring it as checked.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast to T is erased at runtime, so the original throwable is thrown unchanged. The
      // RuntimeException return type only lets callers write throw rethrow(x), which ends the path
      // for the compiler.
      throw (T)thrown;
   }
}
