/*
 * Checks that the Elixir function listener reports one entry per clause that has a body. The lines
 * are joined and parsed through the shared helper.
 */
package hotspots_x_ray.languages;

import static org.junit.Assert.assertEquals;

import hotspots_x_ray.languages.generated.ElixirLexer;
import hotspots_x_ray.languages.generated.ElixirParser;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;

public class ElixirFunctionListenerTest {

  private static List<String> functions(String... lines) {
    return ScriptParse.walk(String.join("\n", lines), ElixirLexer::new, ElixirParser::new,
            ElixirParser::translationunit, new ElixirFunctionListener())
        .getFunctions().stream()
        .map(f -> f.getName() + " " + f.getStartLine() + "-" + f.getEndLine())
        .collect(Collectors.toList());
  }

  @Test
  public void reportsEachClauseWithABodyAndSkipsBodilessHeads() {
    // The line-2 head with a default argument has no body, so it is skipped. Both total clauses
    // appear with their own lines, and the one-line defp keeps its ? suffix.
    assertEquals(List.of("total 3-3", "total 4-6", "empty? 7-7"), functions(
        "defmodule Shop.Cart do",
        "  def total(items, rate \\\\ 1)",
        "  def total([], _rate), do: 0",
        "  def total(items, rate) do",
        "    Enum.sum(items) * rate",
        "  end",
        "  defp empty?(items), do: items == []",
        "end"));
    assertEquals(List.of("long_head 1-2"), functions("def long_head(a, b),", "    do: a + b"));
  }
}
