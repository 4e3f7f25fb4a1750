package hotspots_x_ray.languages;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.Token;

/**
 * The place of a parse tree node in its source: first and last line (1-based), the column where
 * it starts and the column just after its last character (0-based), and the character offsets.
 */
public class SourceRange {
  public final int startLine;
  public final int startColumn;
  public final int endLine;
  public final int endColumn;
  public final int startIndex;
  public final int stopIndex;

  private SourceRange(Token start, Token stop) {
    startLine = start.getLine();
    startColumn = start.getCharPositionInLine();
    endLine = stop.getLine();
    endColumn = stop.getCharPositionInLine() + Math.max(0, stop.getStopIndex() - stop.getStartIndex() + 1);
    startIndex = start.getStartIndex();
    stopIndex = stop.getStopIndex();
  }

  /**
   * Null for a missing context, or one that matched no token: ANTLR then leaves its stop before
   * its start.
   */
  public static SourceRange of(ParserRuleContext ctx) {
    if (ctx == null || ctx.getStart() == null || ctx.getStop() == null
        || ctx.getStop().getTokenIndex() < ctx.getStart().getTokenIndex()) {
      return null;
    }
    return new SourceRange(ctx.getStart(), ctx.getStop());
  }
}
