/*
 * Checks that the C++ extractor reports the argument types of function definitions. Each case
 * lexes and parses the string directly with ANTLR, walks the translationunit tree with the
 * extractor as listener, and compares the list's printed form.
 */
package hotspots_x_ray.languages.arguments;

import hotspots_x_ray.languages.generated.CppMethodArgumentsLexer;
import hotspots_x_ray.languages.generated.CppMethodArgumentsParser;

import org.antlr.v4.runtime.BailErrorStrategy;
import org.antlr.v4.runtime.CharStreams;
import org.antlr.v4.runtime.CommonTokenStream;
import org.antlr.v4.runtime.tree.ParseTreeWalker;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class CppMethodArgumentsExtractorTest {

  private static String argumentsOf(String source) {
    CppMethodArgumentsParser parser = new CppMethodArgumentsParser(
        new CommonTokenStream(new CppMethodArgumentsLexer(CharStreams.fromString(source))));
    // With the bail strategy a syntax error aborts the parse with an exception instead of
    // recovering, so a case fails rather than passing on a repaired tree.
    parser.setErrorHandler(new BailErrorStrategy());
    CppMethodArgumentsExtractor extractor = new CppMethodArgumentsExtractor();
    ParseTreeWalker.DEFAULT.walk(extractor, parser.translationunit());
    return extractor.arguments().toString();
  }

  @Test
  public void reportsTheTypesOfAFunctionsArguments() {
    // The line comment and the string holding a closing brace must neither end the body nor start
    // another definition. Spaces are dropped from the reported type, giving
    // conststd::vector<std::string>&.
    assertEquals("[int, conststd::vector<std::string>&]", argumentsOf(
        "#include <vector>\n"
            + "int count(int a, const std::vector<std::string>& names) {\n"
            + "  if (a > 0) { return names.size(); } // f(x y) {\n"
            + "  return call(a, \"}\");\n"
            + "}\n"));
  }

  @Test
  public void labelsFunctionPointersVarargsAndOtherArguments() {
    // Two definitions give four descriptions: int* kept as written, the callback labelled function
    // pointer, the ellipsis dynamic, and the constructor's 1 + 2 generic. The initializer list
    // bar_(0), baz_{1} adds nothing.
    assertEquals("[int*, function pointer, dynamic, generic]", argumentsOf(
        "void Log::write(int* p = nullptr, void (*cb)(int), ...) const { }\n"
            + "Foo::Foo(1 + 2) : bar_(0), baz_{1} { }\n"));
  }
}
