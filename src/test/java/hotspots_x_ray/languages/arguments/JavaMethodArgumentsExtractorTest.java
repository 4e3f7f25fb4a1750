/*
 * Checks that the Java extractor reports each declared parameter of method bodies as type and
 * name. Generic punctuation is removed from types, and the bodies of other methods must not be
 * mistaken for declarations.
 */
package hotspots_x_ray.languages.arguments;

import hotspots_x_ray.languages.ScriptParse;
import hotspots_x_ray.languages.generated.JavaMicroLexer;
import hotspots_x_ray.languages.generated.JavaMicroParser;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class JavaMethodArgumentsExtractorTest {

  private static String arguments(String source) {
    return ScriptParse.walk(source, JavaMicroLexer::new, JavaMicroParser::new,
        JavaMicroParser::translationunit, new JavaMethodArgumentsExtractor()).arguments().toString();
  }

  @Test
  public void recordsTypeAndNameOfEachParameter() {
    // final and @Nullable are not reported, and Map<String, List<Integer>> loses its brackets,
    // commas and spaces to become MapStringListInteger.
    assertEquals("[int count, MapStringListInteger index]", arguments(String.join("\n",
        "class Store {",
        "  public void put(final int count, @Nullable Map<String, List<Integer>> index) throws IOException {",
        "    index.clear();",
        "  }",
        "}")));
  }

  @Test
  public void wildcardTypesAreGenericAndOnlyDeclarationsCount() {
    // The wildcard type prints as generic, String... arg as String arg, and String names[] as
    // String names. The enum constant's go, the lambda, the strings and char holding braces, and
    // the bodiless skipped add nothing, while the anonymous class's compare is counted.
    assertEquals("[generic items, String arg, String names, long id]", arguments(String.join("\n",
        "enum Mode { FAST(1) { void go() {} }, SLOW(2) }",
        "class Repo {",
        "  static <T> T first(List<? extends T> items, String... arg) {",
        "    if (items.isEmpty()) { return null; }",
        "    String s = \"void fake(int x) {\"; char c = '{';",
        "    run(() -> { log(s); });",
        "    return new Comparator<T>() {",
        "      public int compare(String names[], long id) { return 0; }",
        "    }.pick(items);",
        "  }",
        "  abstract void skipped(int noBody);",
        "}")));
  }
}
