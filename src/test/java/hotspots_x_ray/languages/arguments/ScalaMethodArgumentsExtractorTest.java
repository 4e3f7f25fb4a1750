/*
 * Checks that the Scala extractor reports simple types as written, labels others complex or
 * unknown, and ignores nested methods.
 */
package hotspots_x_ray.languages.arguments;

import hotspots_x_ray.languages.ScriptParse;
import hotspots_x_ray.languages.generated.ScalaMethodArgumentsLexer;
import hotspots_x_ray.languages.generated.ScalaMethodArgumentsParser;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ScalaMethodArgumentsExtractorTest {

  private static String argumentsOf(String source) {
    return ScriptParse.walk(source, ScalaMethodArgumentsLexer::new,
        ScalaMethodArgumentsParser::new, ScalaMethodArgumentsParser::translationunit,
        new ScalaMethodArgumentsExtractor()).arguments().toString();
  }

  @Test
  public void methodWithTwoArguments() {
    // The qualified scala.Double is kept, and the // } comment must not end the body early.
    assertEquals("[Int, scala.Double]",
        argumentsOf("// adds\ndef add(a: Int, b: scala.Double): Double = {\n  a + b // }\n}\n"));
  }

  @Test
  public void complexAndUntypedArgumentsButNotThoseOfNestedMethods() {
    // List[A] and the function type with a default are both complex. The untyped implicit ord in
    // the second list is unknown, and inner's y adds nothing.
    assertEquals("[complex, complex, unknown]",
        argumentsOf("def run[A](xs: List[A], f: A => Int = _ => 1)(implicit ord) = {\n"
            + "  def inner(y: Int) = y\n  xs.map(f)\n}\n"));
  }
}
