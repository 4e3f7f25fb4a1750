/*
 * Checks the Apex complexity counter by parsing source with the method rule as the start and
 * walking the tree.
 */
package hotspots_x_ray.languages;

import hotspots_x_ray.languages.generated.ApexComplexityLexer;
import hotspots_x_ray.languages.generated.ApexComplexityParser;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ApexComplexityCounterTest {

  private static int complexityOf(String source) {
    return ScriptParse.walk(source, ApexComplexityLexer::new, ApexComplexityParser::new,
        ApexComplexityParser::method, new ApexComplexityCounter()).complexityValue();
  }

  @Test
  public void countsBranchesLoopsAndConditionOperatorsInAnyCase() {
    // The FOR loop, the If and the && operator give 3, so keywords count whatever their case.
    assertEquals(3, complexityOf(String.join("\n",
        "public Integer total(List<Account> accounts, Integer min) {",
        "  Integer n = 0;",
        "  FOR (Account a : accounts) {",
        "    If (a.Employees > min && a.Name != null) { n++; }",
        "  }",
        "  return n;",
        "}")));
  }

  @Test
  public void countsWhenBranchesAndTernariesButNotCommentsStringsOrNullAwareOperators() {
    // The total of 3 comes only from when branches and the ternary. Keywords in comments and
    // strings, the ?. and ?? operators, and the identifier forX add nothing.
    assertEquals(3, complexityOf(String.join("\n",
        "// if (a || b)",
        "switch on kind { when 'if' { x = 1; } when 2 { x = y?.z ?? 0; } when else { x = 0; } }",
        "/* while */ String s = 'for && \\' while'; Integer forX = a ? 1 : 2;")));
  }
}
