/*
 * Counts the complexity nodes entered during an ANTLR walk of a C-style complexity parse tree and
 * reports the total.
 */
package hotspots_x_ray.languages;

import hotspots_x_ray.languages.generated.CStyleComplexityBaseListener;
import hotspots_x_ray.languages.generated.CStyleComplexityListener;
import hotspots_x_ray.languages.generated.CStyleComplexityParser;

public class CStyleComplexityCounter extends CStyleComplexityBaseListener
    implements CStyleComplexityListener, ComplexityResult {

  /**
   * The counter never resets, so reusing one instance across walks adds their counts together.
   */
  private int n = 0;

  public CStyleComplexityCounter() {
  }

  @Override
  public void enterComplexity(CStyleComplexityParser.ComplexityContext ctx) {
    n++;
  }

  @Override
  public int complexityValue() {
    return n;
  }
}
