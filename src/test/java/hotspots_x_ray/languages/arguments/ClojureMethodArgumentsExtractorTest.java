/*
 * Parses Clojure snippets and checks which argument texts the extractor collects, keeping only
 * each description's type string. The expected strings are the source text of each argument with
 * its whitespace removed, so `^String name` is expected as `^Stringname`.
 */
package hotspots_x_ray.languages.arguments;

import hotspots_x_ray.languages.ScriptParse;
import hotspots_x_ray.languages.generated.ClojureNamedElementsLexer;
import hotspots_x_ray.languages.generated.ClojureNamedElementsParser;
import org.junit.Test;

import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;

public class ClojureMethodArgumentsExtractorTest {

  /**
   * Builds the parser, then walks its translationunit tree with a fresh extractor and keeps
   * getType of each description in the order collected.
   */
  private static List<String> argumentsOf(String source) {
    ClojureNamedElementsParser parser = ScriptParse.parser(ClojureNamedElementsLexer::new, ClojureNamedElementsParser::new, source);
    return ScriptParse.walk(parser.translationunit(), new ClojureMethodArgumentsExtractor()).arguments()
        .stream().map(ArgumentDescription::getType).collect(Collectors.toList());
  }

  @Test
  public void findsBothArgumentsAfterTheDocstring() {
    // The bracketed word inside the docstring must not be read as the argument vector.
    assertEquals(List.of("^Stringname", "{:keys[greeting]}"), argumentsOf(
        "(defn greet \"Greets [someone]\" [^String name {:keys [greeting]}]\n" +
        "  (let [g (or greeting \"Hello\")] (str g \", \" name)))\n"));
  }

  @Test
  public void takesTheFirstArityOfAMultiArityFunction() {
    // Only x is expected, so the second arity's [x n] adds nothing.
    assertEquals(List.of("x"), argumentsOf(
        "(defn inc-by\n" +
        "  ([x] (inc-by x 1))\n" +
        "  ([x n] (+ x n)))\n"));
  }
}
