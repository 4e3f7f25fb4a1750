/*
 * Listens to the C# parse tree and turns each consecutive-assertion block into one list of
 * statement texts, in walk order. Whitespace is removed before splitting, so statements that
 * differ only in spacing end up as the same string.
 */
package hotspots_x_ray.languages.testsmells;

import hotspots_x_ray.languages.generated.CSharpConsecutiveAssertionsBaseListener;
import hotspots_x_ray.languages.generated.CSharpConsecutiveAssertionsListener;
import hotspots_x_ray.languages.generated.CSharpConsecutiveAssertionsParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CSharpRepeatedAssertions extends CSharpConsecutiveAssertionsBaseListener implements CSharpConsecutiveAssertionsListener, AssertionGroupsResult {

  private final List<List<String>> assertBlocks = new ArrayList<>();

  public List<List<String>> assertionGroups() {
    return assertBlocks;
  }

  @Override
  public void enterAssertion_blocks(CSharpConsecutiveAssertionsParser.Assertion_blocksContext ctx) {
    if (ctx != null) {
      String text = ctx.getText();
      if (text != null)
        assertBlocks.add(asSeparateStatements(text));
    }
  }

  private static List<String> asSeparateStatements(final String text) {
    // "Assert.True(x); Assert.True(x);" yields ["Assert.True(x)", "Assert.True(x)"]; split drops
    // the trailing empty piece, and the list is fixed-size.
    return Arrays.asList(text.replaceAll("\\s", "").split(";"));
  }
}
