/*
 * Checks the BrightScript function listener and complexity counter against one shared source. It
 * also checks that an empty body leaves no body range.
 */
package hotspots_x_ray.languages;

import static org.junit.Assert.assertEquals;

import hotspots_x_ray.languages.generated.BrightScriptLexer;
import hotspots_x_ray.languages.generated.BrightScriptParser;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;

public class BrightScriptFunctionListenerTest {

  static final String SOURCE = String.join("\n",
      "' a comment with function in it",
      "Function Init(count as Integer, name) As Object",
      "  m.count = count",
      "  cb = function(x) : return x : end function",
      "  if m.count > 0 and name <> \"end sub\" then",
      "    for i = 1 to count : print i : end for",
      "  end if",
      "  return m",
      "End Function",
      "sub Show()",
      "  print m.name",
      "end sub",
      "m.onKey = function(key as String) as Boolean",
      "  return true",
      "endfunction");

  private static List<FunctionDefinition> definitions(String source) {
    return ScriptParse.walk(source, BrightScriptLexer::new, BrightScriptParser::new, BrightScriptParser::translationunit,
        new BrightScriptFunctionListener()).getFunctions();
  }

  private static List<String> functions(String source) {
    return definitions(source).stream()
        .map(f -> f.getName() + " " + f.getStartLine() + "-" + f.getEndLine())
        .collect(Collectors.toList());
  }

  @Test
  public void reportsFunctionsSubsAndGlobalAnonymousFunctionsWithTheirLines() {
    // Only the three top-level definitions appear. The anonymous function inside Init is not
    // reported on its own, and the assigned one takes its target m.onKey as its name.
    assertEquals(List.of("Init 2-9", "Show 10-12", "m.onKey 13-15"), functions(SOURCE));
    // A parameter typed as Function is not taken for a new function, so exactly one definition
    // results.
    assertEquals(1, functions("function apply(f as Function, x as Integer) as Integer\n  return f(x)\nend function").size());
  }

  @Test
  public void anEmptyBodyHasNoBodyRange() {
    // The sub has no statements, so its body matched no token and atBody added no range.
    assertEquals(List.of(), definitions("sub init()\nend sub\n").get(0).getBodyRanges());
  }

  @Test
  public void countsBranchesLoopsAndLogicalOperators() {
    BrightScriptParser parser = ScriptParse.parser(BrightScriptLexer::new, BrightScriptParser::new, SOURCE);
    // The complexity of the whole shared source is expected to be 3.
    assertEquals(3, ScriptParse.walk(parser.translationunit(), new BrightScriptComplexityCounter()).complexityValue());
  }
}
