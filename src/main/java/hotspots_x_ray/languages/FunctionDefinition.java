/*
 * Holds one function found by a language listener. The constructor fixes the name, lines, body
 * text and kind. The listener then chains atFunction once and atBody once per body part to add
 * source ranges, which works because both return this. The metadata set starts empty and
 * getMetadata returns the field itself, so whoever holds it can add to it.
 */
package hotspots_x_ray.languages;

import org.antlr.v4.runtime.ParserRuleContext;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

/**
 * A function a listener found: its name, first and last line, body text and kind, and where the
 * whole function and its body lie in the source.
 */
public class FunctionDefinition {
  public enum FunctionTypes { Constructor, Unknown }

  public enum Metadata { TestCode, OverriddenMethod }

  private final String name;
  private final int startLine;
  private final int endLine;
  private final String body;
  private final FunctionTypes functionType;
  private final Set<Metadata> metadata = EnumSet.noneOf(Metadata.class);
  /**
   * Null until atFunction runs, and it stays null if that context matched no token.
   */
  private SourceRange functionRange;
  /**
   * Gets one entry per atBody call whose context had tokens. A body with no tokens leaves it
   * empty, as the empty BrightScript sub test shows.
   */
  private final List<SourceRange> bodyRanges = new ArrayList<>();

  public FunctionDefinition(String name, int startLine, int endLine, String body) {
    // The kind defaults to Unknown.
    this(name, startLine, endLine, body, FunctionTypes.Unknown);
  }

  public FunctionDefinition(String name, int startLine, int endLine, String body, FunctionTypes functionType) {
    this.name = name;
    this.startLine = startLine;
    this.endLine = endLine;
    this.body = body;
    this.functionType = functionType;
  }

  /**
   * Replaces any earlier range. Unlike atBody, it stores a null range rather than skipping it.
   */
  public FunctionDefinition atFunction(ParserRuleContext ctx) {
    functionRange = SourceRange.of(ctx);
    return this;
  }

  /**
   * A null context, or one that matched no token, adds nothing, so this can be called on an
   * optional body context.
   */
  public FunctionDefinition atBody(ParserRuleContext ctx) {
    SourceRange range = SourceRange.of(ctx);
    if (range != null) {
      bodyRanges.add(range);
    }
    return this;
  }

  public String getName() {
    return name;
  }

  public int getStartLine() {
    return startLine;
  }

  public int getEndLine() {
    return endLine;
  }

  public String getBody() {
    return body;
  }

  public FunctionTypes getFunctionType() {
    return functionType;
  }

  public Set<Metadata> getMetadata() {
    return metadata;
  }

  public SourceRange getFunctionRange() {
    return functionRange;
  }

  public List<SourceRange> getBodyRanges() {
    return bodyRanges;
  }
}
