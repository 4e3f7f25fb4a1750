/*
 * Checks that the Apex cohesion listener collects field names and method names with their bodies,
 * leaving out the constructor. The value walk returns is used as a CohesionResult.
 */
package hotspots_x_ray.languages.cohesion;

import static org.junit.Assert.assertEquals;

import hotspots_x_ray.languages.ScriptParse;
import hotspots_x_ray.languages.generated.ApexLexer;
import hotspots_x_ray.languages.generated.ApexParser;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;

public class ApexCohesionPropertiesListenerTest {

  @Test
  public void reportsFieldsAndMethodsButNoConstructor() {
    // The constructor touches hits but must not appear among the functions. From the two
    // declarators on one line, only LABEL is expected.
    String source = String.join("\n",
        "public class Counter {",
        "  private Integer hits = 0;",
        "  private static final String LABEL = 'x', OTHER = 'y';",
        "  public Counter() { hits = 1; }",
        "  public void hit() { hits++; }",
        "  public String label() { return LABEL; }",
        "}");
    ApexParser parser = ScriptParse.parser(ApexLexer::new, ApexParser::new, source);
    CohesionResult result = ScriptParse.walk(parser.translationunit(), new ApexCohesionPropertiesListener());
    assertEquals(List.of("hits", "LABEL"),
        result.getFields().stream().map(Field::getName).collect(Collectors.toList()));
    // Each body is expected with its braces and without whitespace, so hit gives {hits++;}.
    assertEquals(List.of("hit:{hits++;}", "label:{returnLABEL;}"),
        result.getFunctions().stream().map(f -> f.getName() + ":" + f.getBody()).collect(Collectors.toList()));
  }
}
