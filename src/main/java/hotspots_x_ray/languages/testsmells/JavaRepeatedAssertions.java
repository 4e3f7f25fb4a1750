/*
 * Acts as a listener that turns each Java consecutive-assertion block into a list of statement
 * strings, appended in walk order. Whitespace is stripped so that identical assertions written
 * with different spacing produce the same text.
 */
package hotspots_x_ray.languages.testsmells;

import hotspots_x_ray.languages.generated.JavaConsecutiveAssertionsBaseListener;
import hotspots_x_ray.languages.generated.JavaConsecutiveAssertionsListener;
import hotspots_x_ray.languages.generated.JavaConsecutiveAssertionsParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class JavaRepeatedAssertions extends JavaConsecutiveAssertionsBaseListener implements JavaConsecutiveAssertionsListener, AssertionGroupsResult {

  private final List<List<String>> assertBlocks = new ArrayList<>();

  public List<List<String>> assertionGroups() {
    return assertBlocks;
  }

  @Override
  public void enterAssertion_blocks(JavaConsecutiveAssertionsParser.Assertion_blocksContext ctx) {
    if (ctx != null) {
      String text = ctx.getText();
      if (text != null)
        assertBlocks.add(asSeparateStatements(text));
    }
  }

  private static List<String> asSeparateStatements(final String text) {
    // "assertEquals(1, x); assertEquals(1, x);" gives two equal "assertEquals(1,x)" entries;
    // trailing empty pieces are dropped, and the list is fixed-size.
    return Arrays.asList(text.replaceAll("\\s", "").split(";"));
  }
}
