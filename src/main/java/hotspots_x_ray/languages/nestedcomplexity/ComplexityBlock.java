package hotspots_x_ray.languages.nestedcomplexity;

import org.antlr.v4.runtime.Token;

/**
 * One block a walk entered: its nesting depth (1 at the top level) and its first and last token.
 */
public class ComplexityBlock {
  public final int depth;
  public final Token start;
  public final Token stop;

  public ComplexityBlock(int depth, Token start, Token stop) {
    this.depth = depth;
    this.start = start;
    this.stop = stop;
  }
}
