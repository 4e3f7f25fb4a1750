/*
 * Collects consecutive assertions from EcmaScript code while the parse tree is walked, producing
 * one list per assertion block. Statement texts are normalised by removing whitespace and cutting
 * on ';', so one grammar-level statement can contribute several entries.
 */
package hotspots_x_ray.languages.testsmells;

import hotspots_x_ray.languages.generated.EcmaScriptConsecutiveAssertionsBaseListener;
import hotspots_x_ray.languages.generated.EcmaScriptConsecutiveAssertionsListener;
import hotspots_x_ray.languages.generated.EcmaScriptConsecutiveAssertionsParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EcmaScriptRepeatedAssertions extends EcmaScriptConsecutiveAssertionsBaseListener implements EcmaScriptConsecutiveAssertionsListener, AssertionGroupsResult {

  private final List<List<String>> assertBlocks = new ArrayList<>();

  public List<List<String>> assertionGroups() {
    return assertBlocks;
  }

  @Override
  public void enterAssertion_blocks(EcmaScriptConsecutiveAssertionsParser.Assertion_blocksContext ctx) {
    if (ctx != null) {
      List<String> assertions = new ArrayList<>();
      // A block is one group of its statements, each split further on ';'.
      for (EcmaScriptConsecutiveAssertionsParser.Assertion_statementContext statement : ctx.assertion_statement()) {
        // Because addAll flattens the pieces, a statement text "expect(a); expect(b)" adds
        // "expect(a)" and "expect(b)" as two separate entries of the same group.
        if (statement != null)
          assertions.addAll(asSeparateStatements(statement.getText()));
      }
      // A block whose statements yield nothing still adds an empty group.
      assertBlocks.add(assertions);
    }
  }

  private static List<String> asSeparateStatements(String text) {
    // Split drops trailing empty strings, so "expect(a);" gives ["expect(a)"].
    return Arrays.asList(text.replaceAll("\\s", "").split(";"));
  }
}
