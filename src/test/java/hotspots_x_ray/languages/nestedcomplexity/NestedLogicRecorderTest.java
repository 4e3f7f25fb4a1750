/*
 * Drives the nested-logic recorder by hand with bare tokens instead of a parse tree. It replays
 * the enter and exit calls a walker would make for the snippet in the comment. The enterComplexity
 * calls are closed by exitComplexity calls in nested order. Each conditional operator is recorded
 * against the block that was open when it was entered, so the && belongs to the outer if and both
 * || belong to the inner if.
 */
package hotspots_x_ray.languages.nestedcomplexity;

import org.antlr.v4.runtime.CommonToken;
import org.antlr.v4.runtime.Token;
import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class NestedLogicRecorderTest {

  /**
   * Builds a token with type 0 and the given text. outerIf and innerIf are kept in variables so
   * that assertSame can compare identities later.
   */
  private static Token token(String text) {
    return new CommonToken(0, text);
  }

  @Test
  public void recordsDepthsAndTheConditionalsOfEachBlock() {
    // if (a && b) { for (...) { if (c || d || e) {} } } while (f) {}
    NestedLogicRecorder recorder = new NestedLogicRecorder();
    Token outerIf = token("if");
    Token innerIf = token("if");
    recorder.enterComplexity(outerIf, token("}"));
    recorder.enterConditional_operator(token("&&"));
    recorder.enterComplexity(token("for"), token("}"));
    recorder.enterComplexity(innerIf, token("}"));
    recorder.enterConditional_operator(token("||"));
    recorder.enterConditional_operator(token("||"));
    recorder.exitComplexity();
    recorder.exitComplexity();
    recorder.exitComplexity();
    // After the three exits no block is open and isAtBranch is false. Entering the while makes it
    // true.
    assertFalse(recorder.isAtBranch());
    recorder.enterComplexity(token("while"), token("}"));
    assertTrue(recorder.isAtBranch());
    recorder.exitComplexity();

    // The expected value for this sequence is 3, and the deepest block, the inner if, sits at
    // depth 3.
    assertEquals(3, recorder.complexityValue());
    int[] depths = recorder.shapes().stream().mapToInt(b -> b.depth).toArray();
    // Shapes are listed in entry order with depths counted from 1: the if at 1, the for at 2, the
    // inner if at 3, and the later while back at 1.
    assertEquals("[1, 2, 3, 1]", java.util.Arrays.toString(depths));
    List<ComplexConditionalExpression> conditionals = recorder.complexConditionals();
    // Only the two if blocks received operators, and only they yield complex conditionals; the for
    // and the while do not.
    assertEquals(2, conditionals.size());
    assertSame(outerIf, conditionals.get(0).start);
    assertEquals(1, conditionals.get(0).operators.size());
    assertSame(innerIf, conditionals.get(1).start);
    assertEquals(2, conditionals.get(1).operators.size());
  }
}
