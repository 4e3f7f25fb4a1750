package hotspots_x_ray.languages.arguments;

import hotspots_x_ray.languages.ScriptParse;
import hotspots_x_ray.languages.generated.ErlangLexer;
import hotspots_x_ray.languages.generated.ErlangParser;
import org.junit.Test;

import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;

public class ErlangMethodArgumentsExtractorTest {

  @Test
  public void findsTheArgumentsOfTheFirstClause() {
    ErlangParser parser = ScriptParse.parser(ErlangLexer::new, ErlangParser::new,
        "-module(shop). % cart\n" +
        "total([H | T], Acc) when is_integer(H) ->\n" +
        "    total(T, Acc + H);\n" +
        "total([], Acc) -> Acc.\n");
    assertEquals(List.of("[H|T]", "Acc"),
        ScriptParse.walk(parser.forms(), new ErlangMethodArgumentsExtractor()).arguments()
            .stream().map(ArgumentDescription::getType).collect(Collectors.toList()));
    assertEquals(List.of("<<Len:16,Body:Len/binary,_/binary>>", "Opts"),
        ScriptParse.walk("parse(<<Len:16, Body:Len/binary, _/binary>>, Opts) -> Body.\n", ErlangLexer::new,
            ErlangParser::new, ErlangParser::forms, new ErlangMethodArgumentsExtractor()).arguments()
            .stream().map(ArgumentDescription::getType).collect(Collectors.toList()));
  }
}
