/*
 * Checks that the Objective-C extractor reports argument types of methods and C functions. Each
 * case parses with ANTLR directly, walks translationunit with the extractor as listener, and
 * compares the printed list.
 */
package hotspots_x_ray.languages.arguments;

import hotspots_x_ray.languages.generated.ObjectiveCMethodArgumentsLexer;
import hotspots_x_ray.languages.generated.ObjectiveCMethodArgumentsParser;

import org.antlr.v4.runtime.BailErrorStrategy;
import org.antlr.v4.runtime.CharStreams;
import org.antlr.v4.runtime.CommonTokenStream;
import org.antlr.v4.runtime.tree.ParseTreeWalker;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ObjectiveCMethodArgumentsExtractorTest {

  private static String argumentsOf(String source) {
    ObjectiveCMethodArgumentsParser parser = new ObjectiveCMethodArgumentsParser(
        new CommonTokenStream(new ObjectiveCMethodArgumentsLexer(CharStreams.fromString(source))));
    // Bailing on the first syntax error makes a malformed case fail with an exception instead of
    // being silently repaired.
    parser.setErrorHandler(new BailErrorStrategy());
    ObjectiveCMethodArgumentsExtractor extractor = new ObjectiveCMethodArgumentsExtractor();
    ParseTreeWalker.DEFAULT.walk(extractor, parser.translationunit());
    return extractor.arguments().toString();
  }

  @Test
  public void reportsTheTypesOfAMethodsArguments() {
    // Only the two argument types are reported: the void return and selector labels are not.
    // NSString * loses its star, and neither the commented method nor the @"}" literal adds or
    // ends anything.
    assertEquals("[NSString, int]", argumentsOf(
        "#import <Foundation/Foundation.h>\n"
            + "@implementation Person\n"
            + "- (void)setName:(NSString *)name age:(int)age {\n"
            + "  // - (void)skipped:(id)x\n"
            + "  if (age > 0) { _name = [name stringByAppendingString:@\"}\"]; }\n"
            + "}\n"
            + "@end\n"));
  }

  @Test
  public void keepsCFunctionTypesVerbatimAndLabelsTheRest() {
    // Here the C form char *s keeps its star as char*. Untyped n becomes unknown, the callback
    // function pointer, the ellipsis dynamic, and the expression argument of h generic; the g(s -
    // 1) call in the body adds nothing.
    assertEquals("[char*, unknown, function pointer, dynamic, generic]", argumentsOf(
        "static int f(char *s, n, void (*cb)(int), ...) { return g(s - 1); }\n"
            + "int h(x + 1) { }\n"));
  }
}
