/*
 * Checks that Scala assertion calls are gathered into runs of consecutive assertions: source text
 * is parsed from the translation unit rule, walked by ScalaRepeatedAssertions, and its groups are
 * compared as strings.
 */
package hotspots_x_ray.languages.testsmells;

import hotspots_x_ray.languages.ScriptParse;
import hotspots_x_ray.languages.generated.ScalaConsecutiveAssertionsLexer;
import hotspots_x_ray.languages.generated.ScalaConsecutiveAssertionsParser;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ScalaRepeatedAssertionsTest {

  /**
   * Expected group strings show each assertion with its whitespace removed.
   */
  private static String groups(String source) {
    return ScriptParse.walk(source, ScalaConsecutiveAssertionsLexer::new, ScalaConsecutiveAssertionsParser::new,
        ScalaConsecutiveAssertionsParser::translationunit, new ScalaRepeatedAssertions()).assertionGroups().toString();
  }

  @Test
  public void runsOfAssertionsAreGrouped() {
    // The println between assertions ends the first run, while the trailing line comment does not
    // split it.
    assertEquals("[[assert(r==3), assert(r==3)], [assertResult(3)(r)]]",
        groups("test(\"sum\") {\n  val r = add(1, 2)\n  assert(r == 3)\n  assert(r == 3) // again\n"
            + "  println(r)\n  assertResult(3)(r)\n}\n"));
    // assertThrows with a block counts as an assertion, so all three lines form one group.
    assertEquals("[[assert(a), assertThrows[IllegalStateException]{f()}, assert(b)]]",
        groups("assert(a)\nassertThrows[IllegalStateException] { f() }\nassert(b)\n"));
  }
}
