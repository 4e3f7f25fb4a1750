/*
 * Counts C# complexity during an ANTLR walk by adding one for each complexity node and one for
 * each pattern-match node that induces complexity, giving a single total.
 */
package hotspots_x_ray.languages;

import hotspots_x_ray.languages.generated.CSharpComplexityBaseListener;
import hotspots_x_ray.languages.generated.CSharpComplexityListener;
import hotspots_x_ray.languages.generated.CSharpComplexityParser;

public class CSharpComplexityCounter extends CSharpComplexityBaseListener
    implements CSharpComplexityListener, ComplexityResult {

  /**
   * Both callbacks increment this same counter, and it never resets between walks.
   */
  private int n = 0;

  public CSharpComplexityCounter() {
  }

  @Override
  public void enterComplexity(CSharpComplexityParser.ComplexityContext ctx) {
    n++;
  }

  @Override
  public void enterPattern_match_complexity_inducing(CSharpComplexityParser.Pattern_match_complexity_inducingContext ctx) {
    // Pattern-match constructs count separately from ordinary complexity nodes, so a construct
    // matching either rule adds one.
    n++;
  }

  @Override
  public int complexityValue() {
    return n;
  }
}
