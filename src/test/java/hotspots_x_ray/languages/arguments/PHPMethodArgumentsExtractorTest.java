/*
 * Checks that the PHP extractor reports parameter type hints as written and untyped parameters as
 * dynamic, in the order the functions appear.
 */
package hotspots_x_ray.languages.arguments;

import hotspots_x_ray.languages.ScriptParse;
import hotspots_x_ray.languages.generated.PHPLexer;
import hotspots_x_ray.languages.generated.PHPParser;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class PHPMethodArgumentsExtractorTest {

  private static String argumentsOf(String source) {
    return ScriptParse.walk(source, PHPLexer::new, PHPParser::new,
        PHPParser::translationunit, new PHPMethodArgumentsExtractor()).arguments().toString();
  }

  @Test
  public void functionWithTypedAndUntypedArgument() {
    // The # comment holding a closing parenthesis must not end anything early.
    assertEquals("[int, dynamic]",
        argumentsOf("<?php\n// adds\nfunction add(int $a, $b) {\n  return $a + $b; # ) \n}\n"));
    // The heredoc's apostrophe must not open a string that would swallow the next function, so
    // note gives dynamic and add gives int then dynamic despite the default.
    assertEquals("[dynamic, int, dynamic]", argumentsOf("<?php\nfunction note($n) {\n  return <<<TXT\n"
        + "  We can't stop\n  TXT;\n}\nfunction add(int $a, $b = 'x') {}\n"));
  }

  @Test
  public void defaultsVariadicsAndNullableHints() {
    // The nullable qualified hint is kept as written, defaults are dropped, and the variadic
    // ...$rest reports only string; the void return is not reported.
    assertEquals("[?\\App\\User, array, string]",
        argumentsOf("<?php\nclass C {\n  public function f(?\\App\\User $u = null, array $xs = [1, 2],"
            + " string ...$rest): void {}\n}\n"));
  }
}
