/*
 * Checks that the Python extractor reports parameter names, skipping cls and self and the
 * parameters of nested functions. Parsing starts at file_input, and getType of each description
 * holds the name.
 */
package hotspots_x_ray.languages.arguments;

import hotspots_x_ray.languages.ScriptParse;
import hotspots_x_ray.languages.generated.Python3Lexer;
import hotspots_x_ray.languages.generated.Python3Parser;
import org.junit.Test;

import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;

public class PythonMethodArgumentsExtractorTest {

  private static List<String> argumentsOf(String source) {
    Python3Parser parser = ScriptParse.parser(Python3Lexer::new, Python3Parser::new, source);
    return ScriptParse.walk(parser.file_input(), new PythonMethodArgumentsExtractor()).arguments()
        .stream().map(ArgumentDescription::getType).collect(Collectors.toList());
  }

  @Test
  public void findsBothArgumentsOfAFunction() {
    // The annotation and default are not reported. The parenthesis inside the default string, the
    // comment, the blank line and the call continued over two lines must not break the parse.
    assertEquals(List.of("name", "greeting"), argumentsOf(
        "def greet(name: Dict[str, int], greeting=\"Hello (\"):\n" +
        "    # says hello\n" +
        "\n" +
        "    print(greeting,\n" +
        "  name)\n"));
  }

  @Test
  public void skipsSelfClsAndTheParametersOfNestedFunctions() {
    // cls is skipped and the star prefixes are removed, leaving args and kw. Neither the nested
    // key nor other, whose name follows a backslash continuation, is counted, nor the def inside
    // the triple-quoted string.
    assertEquals(List.of("items", "args", "kw"), argumentsOf(
        "    @classmethod\n" +
        "    def build(cls, items, *args, **kw) -> List[int]:\n" +
        "        def key(self, item): return item.rank\n" +
        "        def \\\n" +
        "                other(x):\n" +
        "            '''doc\n" +
        "def not_a_function(y):'''\n" +
        "            return x\n" +
        "        return sorted(items, key=key)\n"));
  }
}
