/*
 * Checks that the Go extractor reports parameter types only, with names sharing one type each
 * getting it and composite forms labelled. Each case walks from translationunit and keeps getType
 * of every description.
 */
package hotspots_x_ray.languages.arguments;

import hotspots_x_ray.languages.ScriptParse;
import hotspots_x_ray.languages.generated.GoMethodArgumentsLexer;
import hotspots_x_ray.languages.generated.GoMethodArgumentsParser;
import org.junit.Test;

import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;

public class GoMethodArgumentsExtractorTest {

  /**
   * walk returns the extractor it was given, so its collected arguments are read straight from the
   * result.
   */
  private static List<String> argumentTypes(String source) {
    GoMethodArgumentsExtractor extractor = ScriptParse.walk(source, GoMethodArgumentsLexer::new,
        GoMethodArgumentsParser::new, GoMethodArgumentsParser::translationunit, new GoMethodArgumentsExtractor());
    return extractor.arguments().stream().map(ArgumentDescription::getType).collect(Collectors.toList());
  }

  @Test
  public void reportsTheParametersButNotReceiverOrResults() {
    // The receiver *Shape and the results are not reported, the pointer star is removed from
    // *geo.Point, and the closure's x int adds nothing.
    assertEquals(List.of("geo.Point", "float64"), argumentTypes(
        "func (s *Shape) Scale(p *geo.Point, factor float64) (*Point, error) {\n"
            + "\tdone := func(x int) bool { return x > 0 }\n"
            + "\treturn p, nil\n"
            + "}\n"));
  }

  @Test
  public void namesSharingATypeTakeItAndOtherFormsAreLabelled() {
    // a, b int gives int twice. rows []string and names ...string both reduce to string, while the
    // func and map types are labelled non primitive type. The type parameter T adds nothing.
    assertEquals(List.of("int", "int", "string", "string", "non primitive type", "non primitive type"), argumentTypes(
        "func Apply[T any](a, b int, rows []string, names ...string, f func(x int) int, m map[string]T) {}"));
  }
}
