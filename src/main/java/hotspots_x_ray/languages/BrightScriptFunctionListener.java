/*
 * Collects BrightScript functions, subroutines and anonymous functions assigned to global
 * variables as FunctionDefinition records during an ANTLR tree walk. Each of the three enter
 * callbacks takes the name from its own header or variable context. It passes that name, with the
 * declaration and body contexts, to recordWhenParsed, which drops bodiless entries and strips
 * newlines. Records are kept in visit order.
 */
package hotspots_x_ray.languages;

import hotspots_x_ray.languages.generated.BrightScriptBaseListener;
import hotspots_x_ray.languages.generated.BrightScriptListener;
import hotspots_x_ray.languages.generated.BrightScriptParser;

import java.util.ArrayList;
import java.util.List;

import org.antlr.v4.runtime.ParserRuleContext;

public class BrightScriptFunctionListener extends BrightScriptBaseListener
    implements BrightScriptListener, FunctionsResult {
  private List<FunctionDefinition> functions = new ArrayList<>();

  public BrightScriptFunctionListener() {
  }

  @Override
  public void enterGlobal_anonymous_function(BrightScriptParser.Global_anonymous_functionContext ctx) {
    if (ctx == null) {
      return;
    }

    BrightScriptParser.Global_anonymous_function_variable_nameContext varctx = ctx.global_anonymous_function_variable_name();
    if (varctx == null) {
      return;
    }
    BrightScriptParser.Anonymous_functionContext anctx = ctx.anonymous_function();

    // For an anonymous function, the recorded name is the variable's text, and the line span
    // covers the whole global assignment rather than only the function.
    recordWhenParsed(varctx.getText(), ctx, anctx.function_body());
  }

  @Override
  public void enterSub_routine_declaration(BrightScriptParser.Sub_routine_declarationContext ctx) {
    if (ctx == null) {
      return;
    }

    BrightScriptParser.Sub_routine_headerContext sctx = ctx.sub_routine_header();
    if (sctx == null) {
      return;
    }

    // For a subroutine, the body context is sub_body and the name is the function_name inside the
    // header.
    recordWhenParsed(sctx.function_name().getText(), ctx, ctx.sub_body());
  }

  @Override
  public void enterFunction_declaration(BrightScriptParser.Function_declarationContext ctx) {
    if (ctx == null) {
      return;
    }

    BrightScriptParser.Function_headerContext fctx = ctx.function_header();
    if (fctx == null) {
      return;
    }

    recordWhenParsed(fctx.function_name().getText(), ctx, ctx.function_body());
  }

  /**
   * fctx supplies the line span and the atFunction context, while bctx supplies the text and the
   * atBody context; a null body skips the entry without any notice.
   */
  private void recordWhenParsed(String name, ParserRuleContext fctx, ParserRuleContext bctx) {
    if (bctx == null) {
      return;
    }

    String bodyText = bodyTextFrom(bctx.getText());
    functions.add(new FunctionDefinition(name, fctx.getStart().getLine(), fctx.getStop().getLine(), bodyText)
        .atFunction(fctx).atBody(bctx));
  }

  private static String bodyTextFrom(String fulltext) {
    // For example, "a\nb" becomes "ab"; other characters are left alone.
    return fulltext.replace("\n", "");
  }

  @Override
  public List<FunctionDefinition> getFunctions() {
    // Returns the internal list itself rather than a copy.
    return functions;
  }
}
