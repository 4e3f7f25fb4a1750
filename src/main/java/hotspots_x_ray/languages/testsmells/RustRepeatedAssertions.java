/*
 * Gathers Rust assertion blocks from the parse tree, one list per block in walk order. The block
 * text is stripped of whitespace and cut on ';' into statements.
 */
package hotspots_x_ray.languages.testsmells;

import hotspots_x_ray.languages.generated.RustBaseListener;
import hotspots_x_ray.languages.generated.RustListener;
import hotspots_x_ray.languages.generated.RustParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RustRepeatedAssertions extends RustBaseListener implements RustListener, AssertionGroupsResult {

  private final List<List<String>> assertBlocks = new ArrayList<>();

  public List<List<String>> assertionGroups() {
    return assertBlocks;
  }

  @Override
  public void enterAssertion_blocks(RustParser.Assertion_blocksContext ctx) {
    if (ctx != null) {
      String text = ctx.getText();
      if (text != null)
        assertBlocks.add(asSeparateStatements(text));
    }
  }

  private static List<String> asSeparateStatements(final String text) {
    // "assert!(a); assert!(a);" yields ["assert!(a)", "assert!(a)"], since split discards the
    // trailing empty string.
    return Arrays.asList(text.replaceAll("\\s", "").split(";"));
  }
}
