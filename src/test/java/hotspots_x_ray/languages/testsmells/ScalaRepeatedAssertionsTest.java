package hotspots_x_ray.languages.testsmells;

import hotspots_x_ray.languages.ScriptParse;
import hotspots_x_ray.languages.generated.ScalaConsecutiveAssertionsLexer;
import hotspots_x_ray.languages.generated.ScalaConsecutiveAssertionsParser;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ScalaRepeatedAssertionsTest {

  @Test
  public void runsOfAssertionsAreGrouped() {
    String source = "test(\"sum\") {\n  val r = add(1, 2)\n  assert(r == 3)\n  assert(r == 3) // again\n"
        + "  println(r)\n  assertResult(3)(r)\n}\n";
    AssertionGroupsResult result = ScriptParse.walk(source, ScalaConsecutiveAssertionsLexer::new,
        ScalaConsecutiveAssertionsParser::new, ScalaConsecutiveAssertionsParser::translationunit,
        new ScalaRepeatedAssertions());
    assertEquals("[[assert(r==3), assert(r==3)], [assertResult(3)(r)]]",
        result.assertionGroups().toString());
    assertEquals("[[assert(a), assertThrows[IllegalStateException]{f()}, assert(b)]]", ScriptParse.walk(
        "assert(a)\nassertThrows[IllegalStateException] { f() }\nassert(b)\n", ScalaConsecutiveAssertionsLexer::new,
        ScalaConsecutiveAssertionsParser::new, ScalaConsecutiveAssertionsParser::translationunit,
        new ScalaRepeatedAssertions()).assertionGroups().toString());
  }
}
