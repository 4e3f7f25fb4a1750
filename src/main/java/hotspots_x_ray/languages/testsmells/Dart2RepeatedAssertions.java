/*
 * Builds one group per Dart assertion block from its grammar-level assertion statements, with
 * whitespace stripped. Blocks are appended in walk order, and statements are not split any
 * further.
 */
package hotspots_x_ray.languages.testsmells;

import hotspots_x_ray.languages.generated.Dart2BaseListener;
import hotspots_x_ray.languages.generated.Dart2Listener;
import hotspots_x_ray.languages.generated.Dart2Parser;

import java.util.ArrayList;
import java.util.List;

public class Dart2RepeatedAssertions extends Dart2BaseListener implements Dart2Listener, AssertionGroupsResult {

  private final List<List<String>> assertBlocks = new ArrayList<>();

  public List<List<String>> assertionGroups() {
    return assertBlocks;
  }

  @Override
  public void enterAssertion_blocks(Dart2Parser.Assertion_blocksContext ctx) {
    if (ctx != null) {
      List<String> assertions = new ArrayList<>();
      for (Dart2Parser.Assertion_statementContext statement : ctx.assertion_statement())
        if (statement != null)
          assertions.add(statement.getText().replaceAll("\\s", ""));

      // The list is added even when no statement was found, so every block entered yields one
      // group.
      assertBlocks.add(assertions);
    }
  }
}
