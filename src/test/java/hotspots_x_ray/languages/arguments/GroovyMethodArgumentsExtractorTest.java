/*
 * Checks that the Groovy extractor reports the parameter types of method definitions only, with
 * untyped parameters as dynamic, by comparing the printed list.
 */
package hotspots_x_ray.languages.arguments;

import hotspots_x_ray.languages.ScriptParse;
import hotspots_x_ray.languages.generated.GroovyMethodArgumentsLexer;
import hotspots_x_ray.languages.generated.GroovyMethodArgumentsParser;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class GroovyMethodArgumentsExtractorTest {

  private static String arguments(String source) {
    return ScriptParse.walk(source, GroovyMethodArgumentsLexer::new, GroovyMethodArgumentsParser::new,
        GroovyMethodArgumentsParser::translationunit, new GroovyMethodArgumentsExtractor()).arguments().toString();
  }

  @Test
  public void typedParametersKeepTheirTypeAndUntypedOnesAreDynamic() {
    // The typed count keeps int, the untyped items becomes dynamic, and the closure in the body
    // adds nothing.
    assertEquals("[int, dynamic]", arguments(String.join("\n",
        "class Cart {",
        "  def total(int count, items) {",
        "    items.sum { it.price } * count",
        "  }",
        "}")));
  }

  @Test
  public void findsOnlyDefinitionsAndReadsEveryParameterForm() {
    // Annotations, modifiers, type parameters and the throws clause are not reported, and generics
    // lose their spaces. keys keeps its varargs dots, def limit is dynamic, and the closure type
    // stays. The fake def in the string, the closure parameter String k, the anonymous class's run
    // and the bodiless noBody add nothing.
    assertEquals("[Map<String,List<Integer>>, String..., dynamic, Closure<Void>]", arguments(String.join("\n",
        "@Slf4j",
        "class Repo {",
        "  @Override",
        "  protected static <T> List<T> find(final Map<String, List<Integer>> index, String... keys) throws IOException {",
        "    if (index) { log.info(\"def fake(int x) {\") }",
        "    keys.each(index) { String k -> println k }",
        "    new Thread() { void run() {} }",
        "  }",
        "  def 'spock feature'(def limit = [1, 2], Closure<Void> c = { it }) {}",
        "}",
        "abstract void noBody(int skipped)")));
  }
}
