/*
 * Loads the ixravan.stats.descriptive namespace into the Clojure runtime when the class is first
 * initialised. The static block fills the constant fields, pushes namespace and loader bindings,
 * runs load, then pops those bindings. load switches to the namespace, replaces its metadata with
 * a doc map, and runs the loading step. For any namespace other than clojure.core it then runs a
 * transaction step. After that it defines seven vars in a fixed order: each var gets its metadata
 * map first and then a new function object as its root.
 */
package ixravan.stats;

import clojure.lang.AFn;
import clojure.lang.AReference;
import clojure.lang.IFn;
import clojure.lang.IObj;
import clojure.lang.IPersistentMap;
import clojure.lang.LockingTransaction;
import clojure.lang.Namespace;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Tuple;
import clojure.lang.Util;
import clojure.lang.Var;

import java.util.Arrays;

public class descriptive__init {
   /**
    * The fields pair up: each Var field is followed by the metadata map that load attaches to it,
    * and __init0 fills them all before load reads them.
    */
   public static Var const__0;
   public static AFn const__1;
   public static AFn const__3;
   public static AFn const__4;
   public static Var const__5;
   public static AFn const__14;
   public static Var const__15;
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
   public static AFn const__38;

   public descriptive__init() {
   }

   public static void load() {
      try {
         IFn inNsFn = (IFn)const__0.getRawRoot();
         inNsFn.invoke(const__1);
         ((AReference)Namespace.find((Symbol)const__1)).resetMeta((IPersistentMap)const__3);
         ((IFn)(new descriptive$loading__6814__auto____16986())).invoke();
         // The transaction step is skipped only for clojure.core.
         if(!((Symbol)const__1).equals(const__4)) {
            LockingTransaction.runInTransaction(new descriptive$fn__16988());
         }

         // Each setMeta comes before its bindRoot, so a var carries its arglists, doc and private
         // flag by the time its function can be called.
         Var definedVar = const__5;
         definedVar.setMeta((IPersistentMap)const__14);
         // sorted-doubles and quantile-of-sorted are marked private in their metadata. They
         // therefore resolve only from inside this namespace, while mean, variance, sd, median and
         // quantiles remain public.
         definedVar.bindRoot(new descriptive$sorted_doubles());
         definedVar = const__15;
         definedVar.setMeta((IPersistentMap)const__18);
         definedVar.bindRoot(new descriptive$mean());
         definedVar = const__19;
         definedVar.setMeta((IPersistentMap)const__22);
         definedVar.bindRoot(new descriptive$variance());
         definedVar = const__23;
         definedVar.setMeta((IPersistentMap)const__26);
         definedVar.bindRoot(new descriptive$sd());
         definedVar = const__27;
         definedVar.setMeta((IPersistentMap)const__30);
         // The quantile helper is bound before median and quantiles. This matches the order of the
         // definitions recorded in the metadata, where the helper comes earlier in the source
         // file.
         definedVar.bindRoot(new descriptive$quantile_of_sorted());
         definedVar = const__31;
         definedVar.setMeta((IPersistentMap)const__34);
         definedVar.bindRoot(new descriptive$median());
         definedVar = const__35;
         definedVar.setMeta((IPersistentMap)const__38);
         definedVar.bindRoot(new descriptive$quantiles());
      } catch (Throwable thrown) {
         throw Util.sneakyThrow(thrown);
      }
   }

   // Loads the namespace with this class's loader pushed as the current one.
   static {
      // Runs before load; otherwise load would dereference null const fields.
      __init0();
      clojure.lang.Compiler.pushNSandLoader(RT.classForName("ixravan.stats.descriptive__init").getClassLoader());

      try {
         load();
      } finally {
         // Placed in finally so the namespace and loader bindings are popped even if load throws.
         Var.popThreadBindings();
      }
   }

   public static void __init0() {
      const__0 = (Var)RT.var("clojure.core", "in-ns");
      // The namespace symbol carries the doc map as its own metadata. const__3 holds a second map
      // with identical content, and that map is the one installed on the namespace object.
      const__1 = (AFn)((IObj)Symbol.intern((String)null, "ixravan.stats.descriptive")).withMeta((IPersistentMap)RT.map(new Object[]{RT.keyword((String)null, "doc"), "Descriptive statistics with the same results as incanter.stats (which\n  delegates to parallelcolt's DoubleDescriptive), without depending on\n  incanter's matrix stack. That stack drags clatrix, jblas, core.matrix and\n  AWT into the native CLI binary."}));
      // Installed by resetMeta in load; any edit to the doc text should keep it in step with the
      // symbol metadata in const__1.
      const__3 = (AFn)RT.map(new Object[]{RT.keyword((String)null, "doc"), "Descriptive statistics with the same results as incanter.stats (which\n  delegates to parallelcolt's DoubleDescriptive), without depending on\n  incanter's matrix stack. That stack drags clatrix, jblas, core.matrix and\n  AWT into the native CLI binary."});
      const__4 = (AFn)Symbol.intern((String)null, "clojure.core");
      const__5 = (Var)RT.var("ixravan.stats.descriptive", "sorted-doubles");
      // The argument vector is tagged doubles, so Clojure treats xs as a primitive double array
      // hint. The private flag keeps the var out of reach of other namespaces.
      const__14 = (AFn)RT.map(new Object[]{RT.keyword((String)null, "private"), Boolean.TRUE, RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{((IObj)Tuple.create(Symbol.intern((String)null, "xs"))).withMeta((IPersistentMap)RT.map(new Object[]{RT.keyword((String)null, "tag"), Symbol.intern((String)null, "doubles")}))})), RT.keyword((String)null, "line"), Integer.valueOf(7), RT.keyword((String)null, "column"), Integer.valueOf(1), RT.keyword((String)null, "file"), "ixravan/stats/descriptive.clj"});
      const__15 = (Var)RT.var("ixravan.stats.descriptive", "mean");
      // A double tag on the argument vector itself is Clojure's return-type hint, so callers
      // compiled against this var see a primitive double result. variance, sd and median use the
      // same form.
      const__18 = (AFn)RT.map(new Object[]{RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{((IObj)Tuple.create(Symbol.intern((String)null, "xs"))).withMeta((IPersistentMap)RT.map(new Object[]{RT.keyword((String)null, "tag"), Symbol.intern((String)null, "double")}))})), RT.keyword((String)null, "doc"), "Arithmetic mean. NaN for an empty collection.", RT.keyword((String)null, "line"), Integer.valueOf(10), RT.keyword((String)null, "column"), Integer.valueOf(1), RT.keyword((String)null, "file"), "ixravan/stats/descriptive.clj"});
      const__19 = (Var)RT.var("ixravan.stats.descriptive", "variance");
      const__22 = (AFn)RT.map(new Object[]{RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{((IObj)Tuple.create(Symbol.intern((String)null, "xs"))).withMeta((IPersistentMap)RT.map(new Object[]{RT.keyword((String)null, "tag"), Symbol.intern((String)null, "double")}))})), RT.keyword((String)null, "doc"), "Sample variance (n - 1 denominator), like R's var.", RT.keyword((String)null, "line"), Integer.valueOf(17), RT.keyword((String)null, "column"), Integer.valueOf(1), RT.keyword((String)null, "file"), "ixravan/stats/descriptive.clj"});
      const__23 = (Var)RT.var("ixravan.stats.descriptive", "sd");
      const__26 = (AFn)RT.map(new Object[]{RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{((IObj)Tuple.create(Symbol.intern((String)null, "xs"))).withMeta((IPersistentMap)RT.map(new Object[]{RT.keyword((String)null, "tag"), Symbol.intern((String)null, "double")}))})), RT.keyword((String)null, "doc"), "Sample standard deviation, like R's sd.", RT.keyword((String)null, "line"), Integer.valueOf(31), RT.keyword((String)null, "column"), Integer.valueOf(1), RT.keyword((String)null, "file"), "ixravan/stats/descriptive.clj"});
      const__27 = (Var)RT.var("ixravan.stats.descriptive", "quantile-of-sorted");
      // Takes two parameters: sorted, hinted as a double array, and phi, hinted as a double. The
      // vector tag hints a double return. The parameter name records that the array is expected to
      // be sorted already.
      const__30 = (AFn)RT.map(new Object[]{RT.keyword((String)null, "private"), Boolean.TRUE, RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{((IObj)Tuple.create(((IObj)Symbol.intern((String)null, "sorted")).withMeta((IPersistentMap)RT.map(new Object[]{RT.keyword((String)null, "tag"), Symbol.intern((String)null, "doubles")})), ((IObj)Symbol.intern((String)null, "phi")).withMeta((IPersistentMap)RT.map(new Object[]{RT.keyword((String)null, "tag"), Symbol.intern((String)null, "double")})))).withMeta((IPersistentMap)RT.map(new Object[]{RT.keyword((String)null, "tag"), Symbol.intern((String)null, "double")}))})), RT.keyword((String)null, "doc"), "Linear interpolation between closest ranks (R's type 7).", RT.keyword((String)null, "line"), Integer.valueOf(36), RT.keyword((String)null, "column"), Integer.valueOf(1), RT.keyword((String)null, "file"), "ixravan/stats/descriptive.clj"});
      const__31 = (Var)RT.var("ixravan.stats.descriptive", "median");
      const__34 = (AFn)RT.map(new Object[]{RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{((IObj)Tuple.create(Symbol.intern((String)null, "xs"))).withMeta((IPersistentMap)RT.map(new Object[]{RT.keyword((String)null, "tag"), Symbol.intern((String)null, "double")}))})), RT.keyword((String)null, "doc"), "Median. NaN for an empty collection.", RT.keyword((String)null, "line"), Integer.valueOf(49), RT.keyword((String)null, "column"), Integer.valueOf(1), RT.keyword((String)null, "file"), "ixravan/stats/descriptive.clj"});
      const__35 = (Var)RT.var("ixravan.stats.descriptive", "quantiles");
      // Unlike the other public vars, quantiles takes two parameters, xs and probs, and has no
      // type hints, so its arguments and result are passed as ordinary objects.
      const__38 = (AFn)RT.map(new Object[]{RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern((String)null, "xs"), Symbol.intern((String)null, "probs"))})), RT.keyword((String)null, "doc"), "The quantiles of xs at each of the given probabilities.", RT.keyword((String)null, "line"), Integer.valueOf(57), RT.keyword((String)null, "column"), Integer.valueOf(1), RT.keyword((String)null, "file"), "ixravan/stats/descriptive.clj"});
   }
}
