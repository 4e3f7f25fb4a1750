/*
 * Collects Apex method and property-accessor definitions as FunctionDefinition records while an
 * ANTLR walker visits the parse tree. Each declaration that has both a name and a body yields one
 * record with its name, start and stop lines, newline-free body text, and declaration and body
 * contexts. Declarations missing either part are skipped. Records accumulate in visit order.
 */
package hotspots_x_ray.languages;

import hotspots_x_ray.languages.generated.ApexBaseListener;
import hotspots_x_ray.languages.generated.ApexListener;
import hotspots_x_ray.languages.generated.ApexParser;

import java.util.ArrayList;
import java.util.List;

import org.antlr.v4.runtime.ParserRuleContext;

public class ApexMethodListener extends ApexBaseListener
    implements ApexListener, FunctionsResult {
  private List<FunctionDefinition> functions = new ArrayList<>();

  public ApexMethodListener() {
  }

  @Override
  public void enterFunction_declaration(ApexParser.Function_declarationContext ctx) {
    if (ctx == null) {
      return;
    }

    ApexParser.Function_nameContext fnctx = ctx.function_name();
    if (fnctx == null) {
      return;
    }

    // A getter/setter block takes precedence over a function body, and when neither exists the
    // declaration is dropped.
    String bodyText = bodyTextFrom(ctx);
    if (bodyText == null) {
      return;
    }

    // Only \n characters are removed; all other characters in the text are kept.
    String bodyTextNoNewlines = bodyText.replace("\n", "");
    ParserRuleContext bodyCtx = bodyContextFrom(ctx);

    functions.add(new FunctionDefinition(fnctx.getText(), ctx.getStart().getLine(), ctx.getStop().getLine(),
        bodyTextNoNewlines)
        .atFunction(ctx).atBody(bodyCtx));
  }

  private static String bodyTextFrom(ApexParser.Function_declarationContext ctx) {
    ApexParser.Getters_and_or_setterContext gctx = ctx.getters_and_or_setter();
    if (gctx != null) {
      return gctx.getText();
    }

    ApexParser.Function_bodyContext fctx = ctx.function_body();
    if (fctx == null) {
      return null;
    }

    return fctx.getText();
  }

  /**
   * Picks the same context that bodyTextFrom took its text from, so the recorded text and body
   * context describe the same node.
   */
  private static ParserRuleContext bodyContextFrom(ApexParser.Function_declarationContext ctx) {
    ApexParser.Getters_and_or_setterContext gctx = ctx.getters_and_or_setter();
    if (gctx != null) {
      return gctx;
    }
    return ctx.function_body();
  }

  @Override
  public List<FunctionDefinition> getFunctions() {
    // Returns the internal list itself, so callers see later additions and can modify it.
    return functions;
  }
}
