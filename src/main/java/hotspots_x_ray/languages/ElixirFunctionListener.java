package hotspots_x_ray.languages;

import hotspots_x_ray.languages.generated.ElixirBaseListener;
import hotspots_x_ray.languages.generated.ElixirListener;
import hotspots_x_ray.languages.generated.ElixirParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Records def/defp/defmacro functions; each clause of a multi-clause function is its own entry, and
 * heads without a body are not recorded.
 */
public class ElixirFunctionListener extends ElixirBaseListener implements ElixirListener, FunctionsResult {
  private List<FunctionDefinition> functions = new ArrayList<>();

  public ElixirFunctionListener() {
  }

  @Override
  public void enterFunction(ElixirParser.FunctionContext ctx) {
    ElixirParser.Function_bodyContext bctx = ctx.function_body();
    if (bctx == null) {
      return;
    }

    functions.add(new FunctionDefinition(ctx.function_name().getText(), ctx.getStart().getLine(), ctx.getStop().getLine(), bctx.getText())
        .atFunction(ctx).atBody(bctx));
  }

  @Override
  public List<FunctionDefinition> getFunctions() {
    return functions;
  }
}
