/*
 * Checks that the Erlang extractor reports the argument patterns of a function's first clause,
 * parsed from the forms rule and reduced to their type strings.
 */
package hotspots_x_ray.languages.arguments;

import hotspots_x_ray.languages.ScriptParse;
import hotspots_x_ray.languages.generated.ErlangLexer;
import hotspots_x_ray.languages.generated.ErlangParser;
import org.junit.Test;

import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;

public class ErlangMethodArgumentsExtractorTest {

  private static List<String> argumentTypes(String source) {
    return ScriptParse.walk(source, ErlangLexer::new, ErlangParser::new, ErlangParser::forms,
            new ErlangMethodArgumentsExtractor()).arguments()
        .stream().map(ArgumentDescription::getType).collect(Collectors.toList());
  }

  @Test
  public void findsTheArgumentsOfTheFirstClause() {
    // Only the first clause counts: the guard is excluded, the spaces in [H | T] go, and the []
    // clause adds nothing.
    assertEquals(List.of("[H|T]", "Acc"), argumentTypes(
        "-module(shop). % cart\n" +
        "total([H | T], Acc) when is_integer(H) ->\n" +
        "    total(T, Acc + H);\n" +
        "total([], Acc) -> Acc.\n"));
    // The binary pattern's inner commas must not split it, so it stays one argument with its
    // spaces removed.
    assertEquals(List.of("<<Len:16,Body:Len/binary,_/binary>>", "Opts"),
        argumentTypes("parse(<<Len:16, Body:Len/binary, _/binary>>, Opts) -> Body.\n"));
  }
}
