/*
 * Counts the complexity nodes entered during an ANTLR walk of an Apex complexity parse tree and
 * reports the total.
 */
package hotspots_x_ray.languages;

import hotspots_x_ray.languages.generated.ApexComplexityBaseListener;
import hotspots_x_ray.languages.generated.ApexComplexityListener;
import hotspots_x_ray.languages.generated.ApexComplexityParser;

public class ApexComplexityCounter extends ApexComplexityBaseListener
    implements ApexComplexityListener, ComplexityResult {

  /**
   * The counter never resets, so reusing one instance across walks adds their counts together.
   */
  private int n = 0;

  public ApexComplexityCounter() {
  }

  @Override
  public void enterComplexity(ApexComplexityParser.ComplexityContext ctx) {
    n++;
  }

  @Override
  public int complexityValue() {
    return n;
  }
}
