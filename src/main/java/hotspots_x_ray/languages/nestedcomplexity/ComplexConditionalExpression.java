package hotspots_x_ray.languages.nestedcomplexity;

import org.antlr.v4.runtime.Token;

import java.util.ArrayList;
import java.util.List;

/**
 * The conditional operators (e.g. && and ||) met directly inside one complexity block, keyed by
 * the block's first token.
 */
public class ComplexConditionalExpression {
  public final Token start;
  public final List<Token> operators = new ArrayList<>();

  public ComplexConditionalExpression(Token start) {
    this.start = start;
  }
}
