/*
 * Checks the C-style complexity counter on parses started at the method rule. It uses a bail
 * strategy, so any source the grammar rejects fails the test.
 */
package hotspots_x_ray.languages;

import hotspots_x_ray.languages.generated.CStyleComplexityLexer;
import hotspots_x_ray.languages.generated.CStyleComplexityParser;

import org.antlr.v4.runtime.BailErrorStrategy;
import org.antlr.v4.runtime.CharStreams;
import org.antlr.v4.runtime.CommonTokenStream;
import org.antlr.v4.runtime.tree.ParseTreeWalker;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class CStyleComplexityCounterTest {

  private static int complexityOf(String source) {
    CStyleComplexityParser parser = new CStyleComplexityParser(
        new CommonTokenStream(new CStyleComplexityLexer(CharStreams.fromString(source))));
    parser.setErrorHandler(new BailErrorStrategy());
    CStyleComplexityCounter counter = new CStyleComplexityCounter();
    ParseTreeWalker.DEFAULT.walk(counter, parser.method());
    return counter.complexityValue();
  }

  @Test
  public void countsBranchesLoopsAndConditionOperators() {
    // The for loop, the if and && give 3.
    assertEquals(3, complexityOf(
        "int f(int a, int b) {\n"
            + "  for (int i = 0; i < a; i++) {\n"
            + "    if (a > 0 && b > 0) { b--; }\n"
            + "  }\n"
            + "  return b;\n"
            + "}\n"));
  }

  @Test
  public void skipsCommentsStringsLookalikesAndNullAwareOperators() {
    // Only the ternary counts, giving 1. The directive, the comments, the string and char
    // literals, ?. and ??, and identifiers that start with a keyword, such as ifx and forEach, add
    // nothing.
    assertEquals(1, complexityOf(
        "#if DEBUG\n// if (a || b)\n"
            + "/* while */ x = \"for && if\"; c = '?'; y = a?.b ?? d; ifx = 1; forEach(z);\n"
            + "q = c ? 1 : 2;"));
  }
}
