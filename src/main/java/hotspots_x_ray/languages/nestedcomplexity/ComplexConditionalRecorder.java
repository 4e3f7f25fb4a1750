package hotspots_x_ray.languages.nestedcomplexity;

import org.antlr.v4.runtime.Token;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * Gives each conditional operator to the innermost open complexity block; a block with at least
 * one operator is a complex conditional.
 */
public class ComplexConditionalRecorder {
  private final Deque<ComplexConditionalExpression> open = new ArrayDeque<>();
  private final List<ComplexConditionalExpression> blocks = new ArrayList<>();

  public void enterComplexity(Token start) {
    ComplexConditionalExpression block = new ComplexConditionalExpression(start);
    open.push(block);
    blocks.add(block);
  }

  public void exitComplexity() {
    open.pop();
  }

  /**
   * Operators only count inside a complexity block.
   */
  public boolean isAtBranch() {
    return !open.isEmpty();
  }

  public void recordBranch(Token token) {
    open.peek().operators.add(token);
  }

  /**
   * In the order the blocks were entered.
   */
  public List<ComplexConditionalExpression> complexConditionals() {
    List<ComplexConditionalExpression> complex = new ArrayList<>();
    for (ComplexConditionalExpression block : blocks) {
      if (!block.operators.isEmpty()) {
        complex.add(block);
      }
    }
    return complex;
  }
}
