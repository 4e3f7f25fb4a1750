/*
 * Walks an Elixir parse tree and records each assertion block as one list of its assertion
 * statement texts, in walk order. Whitespace is removed so that statements differing only in
 * spacing match. Statements are not split on ';'.
 */
package hotspots_x_ray.languages.testsmells;

import hotspots_x_ray.languages.generated.ElixirBaseListener;
import hotspots_x_ray.languages.generated.ElixirListener;
import hotspots_x_ray.languages.generated.ElixirParser;

import java.util.ArrayList;
import java.util.List;

public class ElixirRepeatedAssertions extends ElixirBaseListener implements ElixirListener, AssertionGroupsResult {

  private final List<List<String>> assertBlocks = new ArrayList<>();

  public List<List<String>> assertionGroups() {
    return assertBlocks;
  }

  @Override
  public void enterAssertion_blocks(ElixirParser.Assertion_blocksContext ctx) {
    if (ctx != null) {
      List<String> assertions = new ArrayList<>();
      for (ElixirParser.Assertion_statementContext statement : ctx.assertion_statement()) {
        String text = statement.getText();
        if (text != null)
          assertions.add(text.replaceAll("\\s", ""));
      }
      // Even a block without statements adds a group, possibly empty.
      assertBlocks.add(assertions);
    }
  }
}
