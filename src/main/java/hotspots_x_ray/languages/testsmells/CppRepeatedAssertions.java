/*
 * Gathers runs of consecutive C++ assertions from the parse tree. Each block becomes one list of
 * statement strings, appended in the order the walker enters the blocks, with whitespace removed
 * so repeated assertions compare equal.
 */
package hotspots_x_ray.languages.testsmells;

import hotspots_x_ray.languages.generated.CppConsecutiveAssertionsBaseListener;
import hotspots_x_ray.languages.generated.CppConsecutiveAssertionsListener;
import hotspots_x_ray.languages.generated.CppConsecutiveAssertionsParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CppRepeatedAssertions extends CppConsecutiveAssertionsBaseListener implements CppConsecutiveAssertionsListener, AssertionGroupsResult {

  private final List<List<String>> assertBlocks = new ArrayList<>();

  public List<List<String>> assertionGroups() {
    return assertBlocks;
  }

  @Override
  public void enterAssertion_blocks(CppConsecutiveAssertionsParser.Assertion_blocksContext ctx) {
    if (ctx != null) {
      String text = ctx.getText();
      if (text != null)
        assertBlocks.add(asSeparateStatements(text));
    }
  }

  private static List<String> asSeparateStatements(final String text) {
    // "ASSERT_EQ(a, b);\nASSERT_EQ(a, b);" gives two equal entries "ASSERT_EQ(a,b)"; the trailing
    // empty split piece is dropped.
    return Arrays.asList(text.replaceAll("\\s", "").split(";"));
  }
}
