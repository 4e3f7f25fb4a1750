/*
 * Checks that the Visual Basic extractor reports typed parameters as lower-cased type text without
 * spaces. Untyped parameters add nothing.
 */
package hotspots_x_ray.languages.arguments;

import hotspots_x_ray.languages.ScriptParse;
import hotspots_x_ray.languages.generated.VisualBasicLexer;
import hotspots_x_ray.languages.generated.VisualBasicParser;
import org.junit.Test;

import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;

public class VisualBasicMethodArgumentsExtractorTest {

  private static List<String> argumentsOf(String source) {
    VisualBasicParser parser = ScriptParse.parser(VisualBasicLexer::new, VisualBasicParser::new, source);
    return ScriptParse.walk(parser.translationunit(), new VisualBasicMethodArgumentsExtractor()).arguments()
        .stream().map(ArgumentDescription::getType).collect(Collectors.toList());
  }

  @Test
  public void reportsTheTypedArgumentOfAFunctionWithTwoArguments() {
    // Only a is reported, as integer; b has no As clause. The commented Function line and the
    // return type add nothing.
    assertEquals(List.of("integer"), argumentsOf(
        "' Function Ignored(x As Long)\n" +
        "Public Function Add(ByVal a As Integer, b) As Integer\n" +
        "    Add = a + b\n" +
        "End Function\n"));
  }

  @Test
  public void readsGenericArrayAndDefaultedParametersOverContinuedLines() {
    // <Out()>, ByRef and Optional are not reported, and the defaults are dropped even with (
    // inside a string. The type keeps its (Of ...) and () suffixes, and the _ continuation joins
    // the lines. Exit Sub and the string holding Sub F add nothing.
    assertEquals(List.of("list(ofstring)", "system.int32()", "string"), argumentsOf(
        "Sub New(<Out()> ByRef names As List(Of String), _\n" +
        "        Optional counts As System.Int32() = Nothing,\n" +
        "        Optional s As String = Format(\"(\", 1))\n" +
        "    Exit Sub\n" +
        "    Call Log(\"Sub F(x As Long)\")\n" +
        "End Sub\n"));
  }
}
