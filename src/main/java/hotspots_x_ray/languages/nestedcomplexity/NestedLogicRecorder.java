/*
 * Tracks nesting depth while a parse-tree walker reports entering and leaving constructs that add
 * complexity, and records each entered block with its depth and token span. The complexity value
 * is the deepest nesting reached, not the block count. Each enter must be matched by an exit,
 * because both the depth counter and the conditional recorder step down together.
 */
package hotspots_x_ray.languages.nestedcomplexity;

import hotspots_x_ray.languages.ComplexityResult;

import java.util.ArrayList;
import java.util.List;

import org.antlr.v4.runtime.Token;

public class NestedLogicRecorder implements ComplexityResult {
  private int current = 0;
  private int deepest = 0;
  private final List<ComplexityBlock> shapes = new ArrayList<>();
  private final ComplexConditionalRecorder conditionals = new ComplexConditionalRecorder();

  public void enterComplexity(Token start, Token stop) {
    current++;
    // The depth is stored after the increment, so a top-level block gets depth 1.
    shapes.add(new ComplexityBlock(current, start, stop));
    // Enter, enter, exit, enter records depths 1, 2, 2, and deepest ends at 2.
    deepest = Math.max(deepest, current);
    conditionals.enterComplexity(start);
  }

  protected void exitComplexity() {
    current--;
    conditionals.exitComplexity();
  }

  protected boolean isAtBranch() {
    return conditionals.isAtBranch();
  }

  protected void enterConditional_operator(Token token) {
    conditionals.recordBranch(token);
  }

  @Override
  public int complexityValue() {
    return deepest;
  }

  public List<ComplexityBlock> shapes() {
    return shapes;
  }

  public List<ComplexConditionalExpression> complexConditionals() {
    return conditionals.complexConditionals();
  }
}
