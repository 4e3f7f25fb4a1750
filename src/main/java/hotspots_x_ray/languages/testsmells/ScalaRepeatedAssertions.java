/*
 * Listens for Scala consecutive-assertion blocks and stores each block as one list built from its
 * grammar-level assertion statements, in walk order. Whitespace is removed from each statement,
 * and statements are not split further.
 */
package hotspots_x_ray.languages.testsmells;

import hotspots_x_ray.languages.generated.ScalaConsecutiveAssertionsBaseListener;
import hotspots_x_ray.languages.generated.ScalaConsecutiveAssertionsListener;
import hotspots_x_ray.languages.generated.ScalaConsecutiveAssertionsParser;

import java.util.ArrayList;
import java.util.List;

public class ScalaRepeatedAssertions extends ScalaConsecutiveAssertionsBaseListener implements ScalaConsecutiveAssertionsListener, AssertionGroupsResult {

  private final List<List<String>> assertBlocks = new ArrayList<>();

  public List<List<String>> assertionGroups() {
    return assertBlocks;
  }

  @Override
  public void enterAssertion_blocks(ScalaConsecutiveAssertionsParser.Assertion_blocksContext ctx) {
    if (ctx != null) {
      List<String> assertions = new ArrayList<>();
      for (ScalaConsecutiveAssertionsParser.Assertion_statementContext statement : ctx.assertion_statement()) {
        if (statement != null)
          assertions.add(statement.getText().replaceAll("\\s", ""));
      }
      // A block with no statements still contributes an empty group.
      assertBlocks.add(assertions);
    }
  }
}
