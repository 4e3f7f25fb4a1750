/*
 * Collects Clojure assertion blocks while the parse tree is walked, one list per block in walk
 * order. Unlike the split-based listeners, it takes each grammar-level assertion statement as a
 * whole and does not cut text on ';'.
 */
package hotspots_x_ray.languages.testsmells;

import hotspots_x_ray.languages.generated.ClojureNamedElementsBaseListener;
import hotspots_x_ray.languages.generated.ClojureNamedElementsListener;
import hotspots_x_ray.languages.generated.ClojureNamedElementsParser;

import java.util.ArrayList;
import java.util.List;

public class ClojureRepeatedAssertions extends ClojureNamedElementsBaseListener implements ClojureNamedElementsListener, AssertionGroupsResult {

  private final List<List<String>> assertBlocks = new ArrayList<>();

  public List<List<String>> assertionGroups() {
    return assertBlocks;
  }

  @Override
  public void enterAssertion_blocks(ClojureNamedElementsParser.Assertion_blocksContext ctx) {
    if (ctx != null) {
      List<String> assertions = new ArrayList<>();
      // Each statement keeps its own text with whitespace removed, so "(is (= 1 x))" becomes
      // "(is(=1x))".
      for (ClojureNamedElementsParser.Assertion_statementContext statement : ctx.assertion_statement()) {
        String text = statement.getText();
        if (text != null)
          assertions.add(text.replaceAll("\\s", ""));
      }
      // A block with no assertion statements still adds an empty list, so the group count matches
      // the block count.
      assertBlocks.add(assertions);
    }
  }
}
