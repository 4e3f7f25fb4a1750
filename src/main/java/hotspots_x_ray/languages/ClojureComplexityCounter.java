/*
 * Counts complexity-inducing Clojure forms during an ANTLR tree walk, ignoring any that appear
 * inside comment forms. Enter and exit callbacks for comment forms raise and lower a depth
 * counter, and forms are counted only while that depth is zero.
 */
package hotspots_x_ray.languages;

import hotspots_x_ray.languages.generated.ClojureNamedElementsBaseListener;
import hotspots_x_ray.languages.generated.ClojureNamedElementsListener;
import hotspots_x_ray.languages.generated.ClojureNamedElementsParser;

public class ClojureComplexityCounter extends ClojureNamedElementsBaseListener
    implements ClojureNamedElementsListener, ComplexityResult {

  private int n = 0;
  /**
   * A depth counter is used rather than a flag so that nesting works: in (comment (comment (if
   * ...))) the depth reaches 2, and leaving the inner comment still leaves the if uncounted.
   */
  private int commentDepth = 0;

  public ClojureComplexityCounter() {
  }

  @Override
  public void enterComplexity_inducing_form(ClojureNamedElementsParser.Complexity_inducing_formContext ctx) {
    // Forms are counted only outside every comment, which holds when the depth is 0.
    if (!isWithinComment()) {
      n++;
    }
  }

  @Override
  public void enterComment_form(ClojureNamedElementsParser.Comment_formContext ctx) {
    commentDepth++;
  }

  @Override
  public void exitComment_form(ClojureNamedElementsParser.Comment_formContext ctx) {
    commentDepth--;
  }

  private boolean isWithinComment() {
    return commentDepth > 0;
  }

  @Override
  public int complexityValue() {
    return n;
  }
}
