/*
 * Counts the complexity nodes entered during an ANTLR walk of a BrightScript complexity parse tree
 * and reports the total.
 */
package hotspots_x_ray.languages;

import hotspots_x_ray.languages.generated.BrightScriptBaseListener;
import hotspots_x_ray.languages.generated.BrightScriptListener;
import hotspots_x_ray.languages.generated.BrightScriptParser;

public class BrightScriptComplexityCounter extends BrightScriptBaseListener
    implements BrightScriptListener, ComplexityResult {

  /**
   * The counter never resets, so reusing one instance across walks adds their counts together.
   */
  private int n = 0;

  public BrightScriptComplexityCounter() {
  }

  @Override
  public void enterComplexity(BrightScriptParser.ComplexityContext ctx) {
    n++;
  }

  @Override
  public int complexityValue() {
    return n;
  }
}
