/*
 * Loads the ixravan.stats.math namespace into the Clojure runtime when the class is first
 * initialised. The static block fills the constants, pushes namespace and loader bindings, runs
 * load, and pops the bindings in a finally block. load switches to the namespace and runs its
 * loading step. For any namespace other than clojure.core it also runs a transaction step. It then
 * defines five vars, each receiving its metadata before its function root.
 */
package ixravan.stats;

import clojure.lang.AFn;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.LockingTransaction;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Tuple;
import clojure.lang.Util;
import clojure.lang.Var;

import java.util.Arrays;

public class math__init {
   /**
    * Each Var field is followed by the metadata map load attaches to it; __init0 must fill them
    * before load reads them.
    */
   public static Var const__0;
   public static AFn const__1;
   public static AFn const__2;
   public static Var const__3;
   public static AFn const__12;
   public static Var const__13;
   public static AFn const__16;
   public static Var const__17;
   public static AFn const__20;
   public static Var const__21;
   public static AFn const__25;
   public static Var const__26;
   public static AFn const__29;

   public math__init() {
   }

   public static void load() {
      try {
         IFn inNsFn = (IFn)const__0.getRawRoot();
         inNsFn.invoke(const__1);
         ((IFn)(new math$loading__6814__auto____21561())).invoke();
         // The transaction step is skipped only for clojure.core.
         if(!((Symbol)const__1).equals(const__2)) {
            LockingTransaction.runInTransaction(new math$fn__21563());
         }

         // Metadata is set ahead of bindRoot for each var, so private flags and arglists are in
         // place by the time the functions become callable.
         Var definedVar = const__3;
         definedVar.setMeta((IPersistentMap)const__12);
         definedVar.bindRoot(new math$no_nan());
         definedVar = const__13;
         definedVar.setMeta((IPersistentMap)const__16);
         definedVar.bindRoot(new math$stats_for());
         definedVar = const__17;
         definedVar.setMeta((IPersistentMap)const__20);
         definedVar.bindRoot(new math$stats_with_quantiles_for());
         definedVar = const__21;
         definedVar.setMeta((IPersistentMap)const__25);
         // interquartile-range is marked private, as is no-nan. Code outside this namespace
         // reaches them only through the public vars defined here.
         definedVar.bindRoot(new math$interquartile_range());
         definedVar = const__26;
         definedVar.setMeta((IPersistentMap)const__29);
         definedVar.bindRoot(new math$outlier_cutoff_values());
      } catch (Throwable thrown) {
         throw Util.sneakyThrow(thrown);
      }
   }

   // Loads the namespace with this class's loader pushed as the current one.
   static {
      // Runs before load, because load would otherwise dereference null const fields.
      __init0();
      clojure.lang.Compiler.pushNSandLoader(RT.classForName("ixravan.stats.math__init").getClassLoader());

      try {
         load();
      } finally {
         // Popped in finally so the pushed bindings do not stay on the thread when load throws.
         Var.popThreadBindings();
      }
   }

   public static void __init0() {
      const__0 = (Var)RT.var("clojure.core", "in-ns");
      const__1 = (AFn)Symbol.intern((String)null, "ixravan.stats.math");
      const__2 = (AFn)Symbol.intern((String)null, "clojure.core");
      const__3 = (Var)RT.var("ixravan.stats.math", "no-nan");
      // no-nan takes one parameter, d, and is private to this namespace.
      const__12 = (AFn)RT.map(new Object[]{RT.keyword((String)null, "private"), Boolean.TRUE, RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern((String)null, "d"))})), RT.keyword((String)null, "line"), Integer.valueOf(4), RT.keyword((String)null, "column"), Integer.valueOf(1), RT.keyword((String)null, "file"), "ixravan/stats/math.clj"});
      const__13 = (Var)RT.var("ixravan.stats.math", "stats-for");
      const__16 = (AFn)RT.map(new Object[]{RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern((String)null, "vs"))})), RT.keyword((String)null, "line"), Integer.valueOf(7), RT.keyword((String)null, "column"), Integer.valueOf(1), RT.keyword((String)null, "file"), "ixravan/stats/math.clj"});
      const__17 = (Var)RT.var("ixravan.stats.math", "stats-with-quantiles-for");
      const__20 = (AFn)RT.map(new Object[]{RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern((String)null, "vs"))})), RT.keyword((String)null, "line"), Integer.valueOf(13), RT.keyword((String)null, "column"), Integer.valueOf(1), RT.keyword((String)null, "file"), "ixravan/stats/math.clj"});
      const__21 = (Var)RT.var("ixravan.stats.math", "interquartile-range");
      // The single parameter is a map destructured by :keys, so the function reads its
      // lower-quantile and upper-quantile entries. A caller passing a map without them gets nil
      // for those bindings.
      const__25 = (AFn)RT.map(new Object[]{RT.keyword((String)null, "private"), Boolean.TRUE, RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(RT.map(new Object[]{RT.keyword((String)null, "keys"), Tuple.create(Symbol.intern((String)null, "lower-quantile"), Symbol.intern((String)null, "upper-quantile"))}))})), RT.keyword((String)null, "doc"), "See https://en.wikipedia.org/wiki/Interquartile_range", RT.keyword((String)null, "line"), Integer.valueOf(22), RT.keyword((String)null, "column"), Integer.valueOf(1), RT.keyword((String)null, "file"), "ixravan/stats/math.clj"});
      const__26 = (Var)RT.var("ixravan.stats.math", "outlier-cutoff-values");
      // The first parameter is an options map destructured by :keys with an :or default. A caller
      // who omits outlier-multiple, for example by passing an empty map, gets 1.5 bound in its
      // place. The second parameter, vs, follows the options map.
      const__29 = (AFn)RT.map(new Object[]{RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(RT.map(new Object[]{RT.keyword((String)null, "keys"), Tuple.create(Symbol.intern((String)null, "outlier-multiple")), RT.keyword((String)null, "or"), RT.map(new Object[]{Symbol.intern((String)null, "outlier-multiple"), Double.valueOf(1.5D)})}), Symbol.intern((String)null, "vs"))})), RT.keyword((String)null, "doc"), "A data point is an outlier if it is more than 1.5 * IQR above the third quartile or below the first quartile.\n  See https://www.khanacademy.org/math/statistics-probability/summarizing-quantitative-data/box-whisker-plots/a/identifying-outliers-iqr-rule", RT.keyword((String)null, "line"), Integer.valueOf(27), RT.keyword((String)null, "column"), Integer.valueOf(1), RT.keyword((String)null, "file"), "ixravan/stats/math.clj"});
   }
}
