/*
 * Checks the Dart extractor on top-level and member functions by comparing the printed argument
 * list. Parsing starts at compilationUnit, and each case builds a new extractor.
 */
package hotspots_x_ray.languages.arguments;

import hotspots_x_ray.languages.ScriptParse;
import hotspots_x_ray.languages.generated.Dart2Lexer;
import hotspots_x_ray.languages.generated.Dart2Parser;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class Dart2MethodArgumentsExtractorTest {

  /**
   * Passes the lexer and parser constructors and the start rule, and reads arguments() from the
   * extractor that walk returns.
   */
  private static String argumentsOf(String source) {
    return ScriptParse.walk(source, Dart2Lexer::new, Dart2Parser::new,
        Dart2Parser::compilationUnit, new Dart2MethodArgumentsExtractor()).arguments().toString();
  }

  @Test
  public void topLevelFunctionWithTwoArguments() {
    // String? is reported as String, and the brace inside the string literal must not end the
    // body.
    assertEquals("[int, String]",
        argumentsOf("// sum\nint add(int a, String? b) {\n  var c = '}';\n  return a;\n}\n"));
  }

  @Test
  public void memberFunctionsAndFieldParametersButNotFieldsOrUntypedOnes() {
    // The field adds nothing, and the two constructors give a single this.x between them. The
    // untyped optional z is skipped, while List<int?> keeps its inner question mark.
    assertEquals("[this.x, List<int?>, finalint]",
        argumentsOf("class P {\n  final int x;\n  P(this.x);\n  P.of(this.x) {}\n"
            + "  void m(List<int?> xs, [final int y = 1, z]) => print(xs);\n}\n"));
    // The initializer list adds nothing; the named parameters inside braces report their types
    // with ? removed; the function-typed parameter keeps its type text without spaces.
    assertEquals("[this.c, double, int, bool, voidFunction(String)]",
        argumentsOf("class Invoice {\n  Invoice.draft(this.c) : amount = 0 {}\n"
            + "  double totalWithTax(double rate, {int? roundTo, bool includeFees = false}) {}\n"
            + "  void each(void Function(String) onLine) {}\n}\n"));
  }
}
