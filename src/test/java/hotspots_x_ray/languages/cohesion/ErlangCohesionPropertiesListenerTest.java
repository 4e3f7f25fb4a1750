/*
 * Checks the Erlang cohesion listener in two steps. ScriptParse.parser first builds a parser over
 * the source, then the tree from the forms rule is walked with the listener. The module has a
 * record definition and two functions, one of which spans two lines.
 */
package hotspots_x_ray.languages.cohesion;

import hotspots_x_ray.languages.ScriptParse;
import hotspots_x_ray.languages.generated.ErlangLexer;
import hotspots_x_ray.languages.generated.ErlangParser;
import org.junit.Test;

import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;

public class ErlangCohesionPropertiesListenerTest {

  @Test
  public void reportsTheFunctionsWithTheirLinesAndNoFields() {
    ErlangParser parser = ScriptParse.parser(ErlangLexer::new, ErlangParser::new,
        "-module(shop).\n" +
        "-record(cart, {items = [], owner}).\n" +
        "items(#cart{items = I}) ->\n" +
        "    case I of [] -> none; _ -> lists:map(fun(X) -> X end, I) end.\n" +
        "owner(C) -> C#cart.owner.\n");
    ErlangCohesionPropertiesListener listener = ScriptParse.walk(parser.forms(), new ErlangCohesionPropertiesListener());
    // The record definition with its defaults does not produce any fields.
    assertEquals(List.of(), listener.getFields());
    assertEquals(List.of("items:3-4", "owner:5-5"), listener.getFunctions().stream()
        .map(f -> f.getName() + ":" + f.getStartLine() + "-" + f.getEndLine()).collect(Collectors.toList()));
  }
}
