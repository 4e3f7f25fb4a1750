/*
 * Checks the C# argument extractor on whole translation units, parsed with a bail strategy so any
 * syntax error fails the test.
 */
package hotspots_x_ray.languages.arguments;

import hotspots_x_ray.languages.generated.CSharpMethodArgumentsLexer;
import hotspots_x_ray.languages.generated.CSharpMethodArgumentsParser;

import org.antlr.v4.runtime.BailErrorStrategy;
import org.antlr.v4.runtime.CharStreams;
import org.antlr.v4.runtime.CommonTokenStream;
import org.antlr.v4.runtime.tree.ParseTreeWalker;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class CSharpMethodArgumentsExtractorTest {

  private static String argumentsOf(String source) {
    CSharpMethodArgumentsParser parser = new CSharpMethodArgumentsParser(
        new CommonTokenStream(new CSharpMethodArgumentsLexer(CharStreams.fromString(source))));
    parser.setErrorHandler(new BailErrorStrategy());
    CSharpMethodArgumentsExtractor extractor = new CSharpMethodArgumentsExtractor();
    ParseTreeWalker.DEFAULT.walk(extractor, parser.translationunit());
    // The list's toString is compared. Because ArgumentDescription.toString prints a type alone
    // only when no name is set, types-only output also shows that no names were recorded.
    return extractor.arguments().toString();
  }

  @Test
  public void reportsTheTypesOfAMethodsArguments() {
    // Only the declared parameters count; the call Sum(a, b.Count) in the body adds none.
    assertEquals("[int, List<string>]", argumentsOf(
        "class A {\n"
            + "  public int Add(int a, List<string> b) {\n"
            + "    return Sum(a, b.Count);\n"
            + "  }\n"
            + "}\n"));
  }

  @Test
  public void keepsTypePunctuationAndSkipsModifiersAttributesAndDefaults() {
    // The this, ref and params modifiers, the attribute and the default value are dropped, while
    // ?, [] and <> stay. The bare y gives unknown and __arglist + 1 gives generic.
    assertEquals("[string, int?, object[], unknown, generic]", argumentsOf(
        "static void F(this string s, [In(\"x\")] ref int? x = default(int), params object[] rest,\n"
            + "    y, __arglist + 1) => G(new Foo(s) { X = 1 });\n"));
  }
}
