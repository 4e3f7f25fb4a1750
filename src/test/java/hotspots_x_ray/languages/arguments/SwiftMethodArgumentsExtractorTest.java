/*
 * Checks that the Swift extractor reports argument types and falls back to fixed labels. Each case
 * parses with ANTLR directly, walks translationunit with the extractor as listener, and compares
 * the printed list.
 */
package hotspots_x_ray.languages.arguments;

import hotspots_x_ray.languages.generated.SwiftMethodArgumentsLexer;
import hotspots_x_ray.languages.generated.SwiftMethodArgumentsParser;

import org.antlr.v4.runtime.BailErrorStrategy;
import org.antlr.v4.runtime.CharStreams;
import org.antlr.v4.runtime.CommonTokenStream;
import org.antlr.v4.runtime.tree.ParseTreeWalker;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class SwiftMethodArgumentsExtractorTest {

  private static String argumentsOf(String source) {
    SwiftMethodArgumentsParser parser = new SwiftMethodArgumentsParser(
        new CommonTokenStream(new SwiftMethodArgumentsLexer(CharStreams.fromString(source))));
    // A syntax error throws instead of being repaired, so a malformed case fails outright.
    parser.setErrorHandler(new BailErrorStrategy());
    SwiftMethodArgumentsExtractor extractor = new SwiftMethodArgumentsExtractor();
    ParseTreeWalker.DEFAULT.walk(extractor, parser.translationunit());
    return extractor.arguments().toString();
  }

  @Test
  public void reportsTheTypesOfAFunctionsArguments() {
    // The labels _ and to are not reported, and [String]? reduces to String. The commented func,
    // the string holding func f(x: Y) and the closure add nothing.
    assertEquals("[Int, String]", argumentsOf(
        "class A {\n"
            + "  // func skipped(x: Bool)\n"
            + "  func add(_ a: Int, to b: [String]?) -> Int {\n"
            + "    let s = \"func f(x: Y)\"\n"
            + "    return b.map { $0.count }.reduce(a, +)\n"
            + "  }\n"
            + "}\n"));
  }

  @Test
  public void fallsBackToUnknownAndOddType() {
    // The escaping closure type with a closure default is reported as Unknown, and the untyped x
    // as Odd type.
    assertEquals("[Unknown, Odd type]", argumentsOf(
        "func f(done: @escaping (Int) -> Void = { _ in }, x) { }\n"));
  }
}
