/*
 * Checks the C# complexity counter on parses started at the method rule. The parser is built
 * directly, with a bail strategy, instead of through the shared helper.
 */
package hotspots_x_ray.languages;

import hotspots_x_ray.languages.generated.CSharpComplexityLexer;
import hotspots_x_ray.languages.generated.CSharpComplexityParser;

import org.antlr.v4.runtime.BailErrorStrategy;
import org.antlr.v4.runtime.CharStreams;
import org.antlr.v4.runtime.CommonTokenStream;
import org.antlr.v4.runtime.tree.ParseTreeWalker;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class CSharpComplexityCounterTest {

  private static int complexityOf(String source) {
    CSharpComplexityParser parser = new CSharpComplexityParser(
        new CommonTokenStream(new CSharpComplexityLexer(CharStreams.fromString(source))));
    // BailErrorStrategy makes the parser throw at the first syntax error instead of recovering.
    // Source the grammar cannot read then fails the test rather than giving a partial count.
    parser.setErrorHandler(new BailErrorStrategy());
    CSharpComplexityCounter counter = new CSharpComplexityCounter();
    ParseTreeWalker.DEFAULT.walk(counter, parser.method());
    return counter.complexityValue();
  }

  @Test
  public void countsBranchesLoopsAndConditionOperators() {
    // foreach, if and || give 3.
    assertEquals(3, complexityOf(
        "public int F(int a, int b) {\n"
            + "  foreach (var x in Items) {\n"
            + "    if (a > 0 || b > 0) { b--; }\n"
            + "  }\n"
            + "  return b;\n"
            + "}\n"));
  }

  @Test
  public void patternGuardsCountBesideTheirCase() {
    // The when guard adds to the count beside its case rather than replacing it; the total is 3.
    assertEquals(3, complexityOf(
        "switch (shape) {\n"
            + "  case Circle c when c.Radius > 0: return 1;\n"
            + "  case Square s: return 2;\n"
            + "  default: return 0;\n"
            + "}\n"));
  }

  @Test
  public void skipsCommentsAndStrings() {
    // A directive line, comments, and interpolated, verbatim and raw string literals hide their
    // keywords and operators, including the ternary inside the interpolation. The total is 0.
    assertEquals(0, complexityOf(
        "#if DEBUG\n"
            + "// if (a && b)\n"
            + "var s = $\"for {(a ? \"if\" : \"while\")} \" + @\"case \"\"when\"\"\" + \"\"\"catch\"\"\"; /* foreach */"));
  }
}
