/*
 * Checks that the ECMAScript repeated-assertions listener groups consecutive assertion calls
 * inside an it callback. The walk starts from translationunit through ScriptParse.walk.
 */
package hotspots_x_ray.languages.testsmells;

import hotspots_x_ray.languages.ScriptParse;
import hotspots_x_ray.languages.generated.EcmaScriptConsecutiveAssertionsLexer;
import hotspots_x_ray.languages.generated.EcmaScriptConsecutiveAssertionsParser;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class EcmaScriptRepeatedAssertionsTest {

  @Test
  public void aRunOfAssertionsIsOneGroup() {
    String source = "it('adds', () => {\n  const r = add(1, 2);\n  expect(r).toBe(3);\n"
        + "  expect(r).toBe( 3 ); // same\n  log(r);\n  assert.equal(r, 3);\n});\n";
    AssertionGroupsResult result = ScriptParse.walk(source,
        EcmaScriptConsecutiveAssertionsLexer::new, EcmaScriptConsecutiveAssertionsParser::new,
        EcmaScriptConsecutiveAssertionsParser::translationunit, new EcmaScriptRepeatedAssertions());
    // The trailing // comment and the inner spaces do not stop the two expect calls from matching.
    // log ends the run, and assert.equal alone forms the second group.
    assertEquals("[[expect(r).toBe(3), expect(r).toBe(3)], [assert.equal(r,3)]]",
        result.assertionGroups().toString());
  }
}
