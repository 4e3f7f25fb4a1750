/*
 * Loads the ixravan.stats.conversions namespace into the Clojure runtime when the class is first
 * initialised. The static block fills the constant fields, pushes namespace and class-loader
 * bindings, calls load, then pops the bindings. load switches to the namespace and runs its
 * loading and transaction steps. It then gives the readable-minutes var its metadata and binds the
 * var's root to a new function object.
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

public class conversions__init {
   public static Var const__0;
   public static AFn const__1;
   public static AFn const__2;
   public static Var const__3;
   public static AFn const__11;

   public conversions__init() {
   }

   /**
    * Reads the const fields, so __init0 must have run first. Any Throwable is rethrown through
    * sneakyThrow, so checked exceptions escape without being wrapped or declared.
    */
   public static void load() {
      try {
         IFn inNsFn = (IFn)const__0.getRawRoot();
         inNsFn.invoke(const__1);
         ((IFn)(new conversions$loading__6814__auto____81043())).invoke();
         // The transaction step is skipped only when the namespace being loaded is clojure.core
         // itself.
         if(!((Symbol)const__1).equals(const__2)) {
            LockingTransaction.runInTransaction(new conversions$fn__81045());
         }

         Var definedVar = const__3;
         // The metadata goes on before the root is bound, so the var already carries its arglists
         // when its function becomes reachable.
         definedVar.setMeta((IPersistentMap)const__11);
         definedVar.bindRoot(new conversions$readable_minutes());
      } catch (Throwable thrown) {
         throw Util.sneakyThrow(thrown);
      }
   }

   // Loads the namespace with this class's loader pushed as the current one.
   static {
      // Must precede load, because load would otherwise dereference null const fields.
      __init0();
      clojure.lang.Compiler.pushNSandLoader(RT.classForName("ixravan.stats.conversions__init").getClassLoader());

      try {
         load();
      } finally {
         // Sits in finally so the pushed bindings are removed even when load throws.
         Var.popThreadBindings();
      }
   }

   public static void __init0() {
      const__0 = (Var)RT.var("clojure.core", "in-ns");
      const__1 = (AFn)Symbol.intern((String)null, "ixravan.stats.conversions");
      const__2 = (AFn)Symbol.intern((String)null, "clojure.core");
      const__3 = (Var)RT.var("ixravan.stats.conversions", "readable-minutes");
      const__11 = (AFn)RT.map(new Object[]{RT.keyword((String)null, "arglists"), PersistentList.create(Arrays.asList(new Object[]{Tuple.create(Symbol.intern((String)null, "duration-minutes"))})), RT.keyword((String)null, "line"), Integer.valueOf(3), RT.keyword((String)null, "column"), Integer.valueOf(1), RT.keyword((String)null, "file"), "ixravan/stats/conversions.clj"});
   }
}
