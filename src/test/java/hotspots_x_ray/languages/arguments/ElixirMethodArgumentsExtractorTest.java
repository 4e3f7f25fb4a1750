/*
 * Checks that the Elixir extractor reports each argument of a def as written, with a map pattern,
 * a default and a guard.
 */
package hotspots_x_ray.languages.arguments;

import hotspots_x_ray.languages.ScriptParse;
import hotspots_x_ray.languages.generated.ElixirLexer;
import hotspots_x_ray.languages.generated.ElixirParser;
import org.junit.Test;

import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;

public class ElixirMethodArgumentsExtractorTest {

  @Test
  public void findsBothArgumentsOfAFunctionAsWritten() {
    // The comment holding an opening parenthesis and the anonymous fn in the body must not add or
    // break arguments.
    ElixirParser parser = ScriptParse.parser(ElixirLexer::new, ElixirParser::new,
        "def greet(%{name: name}, greeting \\\\ \"Hello, \") when is_binary(greeting) do\n" +
        "  # (\n" +
        "  Enum.map([name], fn n -> greeting <> n end)\n" +
        "end\n");
    // Whitespace outside literals is dropped, but the space inside "Hello, " stays, and the when
    // guard is not part of the second argument.
    assertEquals(List.of("%{name:name}", "greeting\\\\\"Hello, \""),
        ScriptParse.walk(parser.translationunit(), new ElixirMethodArgumentsExtractor()).arguments()
            .stream().map(ArgumentDescription::getType).collect(Collectors.toList()));
  }
}
