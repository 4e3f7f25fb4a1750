/*
 * Checks that the Elixir cohesion listener turns alias directives into fields and def and defp
 * definitions into functions. The helper runs ScriptParse.walk from the translationunit rule and
 * returns the listener itself, whose getters are read after the walk.
 */
package hotspots_x_ray.languages.cohesion;

import hotspots_x_ray.languages.ScriptParse;
import hotspots_x_ray.languages.generated.ElixirLexer;
import hotspots_x_ray.languages.generated.ElixirParser;
import org.junit.Test;

import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;

public class ElixirCohesionPropertiesListenerTest {

  private static ElixirCohesionPropertiesListener listen(String source) {
    return ScriptParse.walk(source, ElixirLexer::new, ElixirParser::new, ElixirParser::translationunit,
        new ElixirCohesionPropertiesListener());
  }

  @Test
  public void reportsAliasesAsFieldsAndTheFunctionsWithTheirBodies() {
    ElixirCohesionPropertiesListener listener = listen(
        "defmodule Shop.Cart do\n" +
        "  alias Shop.Prices\n" +
        "  alias Shop.Stock\n" +
        "  def total(items) do\n" +
        "    Enum.reduce(items, 0, fn i, acc -> acc + Prices.of(i) end)\n" +
        "  end\n" +
        "  defp available?(item), do: Stock.has?(item)\n" +
        "end\n");
    // Each alias contributes its full dotted module name, in source order.
    assertEquals(List.of("Shop.Prices", "Shop.Stock"), listener.getFields().stream().map(Field::getName).collect(Collectors.toList()));
    assertEquals(List.of("total:4-6:doEnum.reduce(items,0,fni,acc->acc+Prices.of(i)end)end", "available?:7-7:do:Stock.has?(item)"),
        listener.getFunctions().stream().map(f -> f.getName() + ":" + f.getStartLine() + "-" + f.getEndLine() + ":" + f.getBody().replaceAll("\\s", ""))
            .collect(Collectors.toList()));
    // A brace alias yields one field per name listed inside the braces, without the Shop prefix.
    assertEquals(List.of("Store", "Events"),
        listen("alias Shop.{Store, Events}\n").getFields().stream().map(Field::getName).collect(Collectors.toList()));
  }
}
