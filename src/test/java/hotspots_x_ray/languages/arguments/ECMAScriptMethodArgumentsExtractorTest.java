/*
 * Checks the ECMAScript extractor, whose printed descriptions here read as type and name, on
 * annotated, unannotated and destructured parameters.
 */
package hotspots_x_ray.languages.arguments;

import hotspots_x_ray.languages.ScriptParse;
import hotspots_x_ray.languages.generated.ECMAScriptLexer;
import hotspots_x_ray.languages.generated.ECMAScriptParser;
import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;

public class ECMAScriptMethodArgumentsExtractorTest {

  private static String argumentsOf(String source) {
    List<ArgumentDescription> arguments = ScriptParse.walk(source, ECMAScriptLexer::new,
        ECMAScriptParser::new, ECMAScriptParser::translationunit,
        new ECMAScriptMethodArgumentsExtractor()).arguments();
    return arguments.toString();
  }

  @Test
  public void functionWithTypedAndUntypedArgument() {
    // The annotated parameter prints as number a; the one without a type prints as dynamic b.
    assertEquals("[number a, dynamic b]",
        argumentsOf("// adds\nfunction add(a: number, b) {\n  return a + \"}\" + b;\n}\n"));
  }

  @Test
  public void skipsNestedFunctionsReturnTypesAndInnerParameters() {
    // The destructuring pattern with a default prints as destructured, and cb keeps its function
    // type without spaces. The return type and the parameters z and q of the inner arrow function
    // and the nested function add nothing.
    assertEquals("[destructured, (x:number)=>void cb]",
        argumentsOf("function run({ a, b } = {}, cb: (x: number) => void): (y: string) => void {\n"
            + "  const inner = (z) => { return z; };\n  function deeper(q) {}\n}\n"));
  }
}
