/*
 * Checks that the Erlang listener joins all clauses of a function into one entry.
 */
package hotspots_x_ray.languages;

import static org.junit.Assert.assertEquals;

import hotspots_x_ray.languages.generated.ErlangLexer;
import hotspots_x_ray.languages.generated.ErlangParser;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;

public class ErlangFunctionListenerTest {

  @Test
  public void reportsEachFunctionWithAllItsClauses() {
    // The module and export attributes are parsed as forms but are not functions.
    ErlangParser parser = ScriptParse.parser(ErlangLexer::new, ErlangParser::new, String.join("\n",
        "-module(cart).",
        "-export([total/1, empty/1]).",
        "total([]) -> 0;",
        "total([H | T]) ->",
        "  H + total(T).",
        "empty(Items) -> Items =:= []."));
    List<String> functions = ScriptParse.walk(parser.forms(), new ErlangFunctionListener())
        .getFunctions().stream()
        .map(f -> f.getName() + " " + f.getStartLine() + "-" + f.getEndLine())
        .collect(Collectors.toList());
    assertEquals(List.of("total 3-5", "empty 6-6"), functions);
  }
}
