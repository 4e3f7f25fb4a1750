/*
 * Acts as a parse-tree listener that collects runs of consecutive Apex assertions. Each assertion
 * block matched by the grammar becomes one list of statement strings, appended in walk order. The
 * strings have no whitespace, so identical assertions compare equal as text.
 */
package hotspots_x_ray.languages.testsmells;

import hotspots_x_ray.languages.generated.ApexConsecutiveAssertionsBaseListener;
import hotspots_x_ray.languages.generated.ApexConsecutiveAssertionsListener;
import hotspots_x_ray.languages.generated.ApexConsecutiveAssertionsParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ApexRepeatedAssertions extends ApexConsecutiveAssertionsBaseListener implements ApexConsecutiveAssertionsListener, AssertionGroupsResult {

  private final List<List<String>> assertBlocks = new ArrayList<>();

  public List<List<String>> assertionGroups() {
    return assertBlocks;
  }

  @Override
  public void enterAssertion_blocks(ApexConsecutiveAssertionsParser.Assertion_blocksContext ctx) {
    if (ctx != null) {
      String text = ctx.getText();
      if (text != null)
        assertBlocks.add(asSeparateStatements(text));
    }
  }

  private static List<String> asSeparateStatements(final String text) {
    // "a == b; c(1);" becomes "a==b;c(1);" and then ["a==b", "c(1)"], because split drops trailing
    // empty strings; the result is a fixed-size list from Arrays.asList.
    return Arrays.asList(text.replaceAll("\\s", "").split(";"));
  }
}
