/*
 * Loads the Clojure namespace hotspots-x-ray.diagnostics.performance when this class is
 * initialized. The static block fills the static fields, pushes namespace and class-loader
 * bindings, calls load, and pops the bindings in finally. load switches into the namespace, runs
 * its loading step and installs with-timbre-exe-time-info as a macro with its metadata.
 */
package hotspots_x_ray.diagnostics;

import clojure.lang.AFn;
import clojure.lang.IPersistentMap;
import clojure.lang.LockingTransaction;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Tuple;
import clojure.lang.Var;

import java.util.Arrays;

public class performance__init {
public static void load() {
try{
		((clojure.lang.IFn)inNsVar.getRawRoot()).invoke(nsNameSymbol);
((clojure.lang.IFn)(new performance$loading__6814__auto____18370())).invoke();
 // The function is run inside an STM transaction unless the namespace being loaded is clojure.core
 // itself.
 if (!( nsNameSymbol.equals(coreSymbol) ))
		LockingTransaction.runInTransaction(new performance$fn__18372());
		Var var = withTimbreExeTimeVar;
		var.setMeta((IPersistentMap)withTimbreExeTimeMeta);
		var.bindRoot(new performance$with_timbre_exe_time_info());
		((Var)withTimbreExeTimeVar).setMacro();
 var = withTimbreExeTimeVar;
} catch (Throwable e) { throw sneakyThrow(e); }
}
public static Var inNsVar;
public static AFn nsNameSymbol;
public static AFn coreSymbol;
public static Var withTimbreExeTimeVar;
public static AFn withTimbreExeTimeMeta;
public static void __init0(){
inNsVar = (Var)RT.var("clojure.core", "in-ns");
nsNameSymbol = (AFn)Symbol.intern((String) null,"hotspots-x-ray.diagnostics.performance");
coreSymbol = (AFn)Symbol.intern((String) null,"clojure.core");
withTimbreExeTimeVar = (Var) RT.var("hotspots-x-ray.diagnostics.performance","with-timbre-exe-time-info");
withTimbreExeTimeMeta = (AFn)RT.map(RT.keyword((String) null,"arglists"),PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern((String) null,"expr")))),RT.keyword((String) null,"doc"),"Evaluates expr and logs the time it took to timbre as a side effect.",RT.keyword((String) null,"line"),4,RT.keyword((String)null,"column"),1,RT.keyword((String)null,"file"),"hotspots_x_ray/diagnostics/performance.clj");
}
static {
// __init0 must run first, because load reads every static field it sets.
__init0();
clojure.lang.Compiler.pushNSandLoader(RT.classForName("hotspots_x_ray.diagnostics.performance__init").getClassLoader());
try {
// Any Throwable from load leaves through sneakyThrow, and the bindings are still popped
// afterwards.
load();
} finally { Var.popThreadBindings(); }
}
// rethrows a checked exception without declaring it
private static <T extends Throwable> RuntimeException sneakyThrow(Throwable e) throws T {
// The unchecked cast lets a checked exception propagate without being declared.
throw (T) e;
}
}
