/*
 * Records Groovy assertion blocks from the parse tree, one list per block in walk order. Its
 * statements are lines of the block text rather than ';'-separated pieces.
 */
package hotspots_x_ray.languages.testsmells;

import hotspots_x_ray.languages.generated.GroovyConsecutiveAssertionsBaseListener;
import hotspots_x_ray.languages.generated.GroovyConsecutiveAssertionsListener;
import hotspots_x_ray.languages.generated.GroovyConsecutiveAssertionsParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GroovyRepeatedAssertions extends GroovyConsecutiveAssertionsBaseListener implements GroovyConsecutiveAssertionsListener, AssertionGroupsResult {

  private final List<List<String>> assertBlocks = new ArrayList<>();

  public List<List<String>> assertionGroups() {
    return assertBlocks;
  }

  @Override
  public void enterAssertion_blocks(GroovyConsecutiveAssertionsParser.Assertion_blocksContext ctx) {
    if (ctx != null) {
      String text = ctx.getText();
      if (text != null)
        assertBlocks.add(asSeparateStatements(text));
    }
  }

  private static List<String> asSeparateStatements(String text) {
    // This splits only on line feeds and keeps all whitespace: "assert a\n  assert b" gives
    // ["assert a", "  assert b"]. A text with no line feed stays a single entry, and a '\r' before
    // the break stays in the string.
    return Arrays.asList(text.split("\\n"));
  }
}
