/*
 * Checks that the Dart repeated-assertions listener, walked from compilationUnit through
 * ScriptParse.walk, groups consecutive expect and assert statements inside a test callback.
 */
package hotspots_x_ray.languages.testsmells;

import hotspots_x_ray.languages.ScriptParse;
import hotspots_x_ray.languages.generated.Dart2Lexer;
import hotspots_x_ray.languages.generated.Dart2Parser;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class Dart2RepeatedAssertionsTest {

  @Test
  public void runsOfAssertionsInTestBodiesAreGrouped() {
    String source = "void main() {\n  test('sum', () {\n    var r = add(1, 2);\n"
        + "    expect(r, equals(3));\n    expect(r, equals( 3 ));\n    print(r);\n    assert(r > 0);\n  });\n}\n";
    AssertionGroupsResult result = ScriptParse.walk(source, Dart2Lexer::new, Dart2Parser::new,
        Dart2Parser::compilationUnit, new Dart2RepeatedAssertions());
    // The expect statements keep their semicolons and lose their inner spaces, so equals( 3 )
    // matches equals(3). print ends the run, and the single assert forms its own group.
    assertEquals("[[expect(r,equals(3));, expect(r,equals(3));], [assert(r>0);]]",
        result.assertionGroups().toString());
  }
}
