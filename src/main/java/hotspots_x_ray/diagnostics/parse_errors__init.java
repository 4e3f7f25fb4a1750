/*
 * Loads the Clojure namespace hotspots-x-ray.diagnostics.parse-errors when this class is
 * initialized. The static block fills the static fields, pushes namespace and class-loader
 * bindings, calls load, and then pops the bindings. load switches into the namespace, runs its
 * loading step and installs trace-potential-errors with its metadata.
 */
package hotspots_x_ray.diagnostics;

import clojure.lang.AFn;
import clojure.lang.IObj;
import clojure.lang.IPersistentMap;
import clojure.lang.LockingTransaction;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Tuple;
import clojure.lang.Var;

import java.util.Arrays;

public class parse_errors__init {
public static void load() {
try{
		((clojure.lang.IFn)inNsVar.getRawRoot()).invoke(nsNameSymbol);
((clojure.lang.IFn)(new parse_errors$loading__6814__auto____18287())).invoke();
 // The function is run inside an STM transaction unless the namespace being loaded is clojure.core
 // itself.
 if (!( nsNameSymbol.equals(coreSymbol) ))
		LockingTransaction.runInTransaction(new parse_errors$fn__18289());
		Var var = traceVar;
		var.setMeta((IPersistentMap)traceMeta);
		var.bindRoot(new parse_errors$trace_potential_errors());
		} catch (Throwable e) { throw sneakyThrow(e); }
}
public static Var inNsVar;
public static AFn nsNameSymbol;
public static AFn coreSymbol;
public static Var traceVar;
public static AFn traceMeta;
public static void __init0(){
inNsVar = (Var)RT.var("clojure.core", "in-ns");
nsNameSymbol = (AFn)Symbol.intern((String) null,"hotspots-x-ray.diagnostics.parse-errors");
coreSymbol = (AFn)Symbol.intern((String) null,"clojure.core");
traceVar = (Var) RT.var("hotspots-x-ray.diagnostics.parse-errors","trace-potential-errors");
traceMeta = (AFn)RT.map(RT.keyword((String) null,"arglists"),PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern((String) null,"file-path"),((IObj)Symbol.intern((String) null,"error-listener")).withMeta((IPersistentMap)RT.map(RT.keyword((String)null, "tag"),Symbol.intern((String) null,"PersistentParseErrorListener")))))),RT.keyword((String) null,"line"),5,RT.keyword((String)null,"column"),1,RT.keyword((String)null,"file"),"hotspots_x_ray/diagnostics/parse_errors.clj");
}
static {
// __init0 must run before load, because load reads every static field it sets and they are null
// until then.
__init0();
clojure.lang.Compiler.pushNSandLoader(RT.classForName("hotspots_x_ray.diagnostics.parse_errors__init").getClassLoader());
try {
// The bindings pushed by pushNSandLoader are popped in finally, whether load succeeds or throws.
load();
} finally { Var.popThreadBindings(); }
}
// rethrows a checked exception without declaring it
private static <T extends Throwable> RuntimeException sneakyThrow(Throwable e) throws T {
// T is inferred as an unchecked type at the call site, so the original Throwable escapes unchanged
// and no RuntimeException is ever returned.
throw (T) e;
}
}
