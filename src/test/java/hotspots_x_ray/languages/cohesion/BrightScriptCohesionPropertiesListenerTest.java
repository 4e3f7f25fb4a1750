/*
 * Checks that the BrightScript cohesion listener takes fields from m. member uses and functions
 * from both sub and function blocks, reading the walk result as a CohesionResult.
 */
package hotspots_x_ray.languages.cohesion;

import static org.junit.Assert.assertEquals;

import hotspots_x_ray.languages.ScriptParse;
import hotspots_x_ray.languages.generated.BrightScriptLexer;
import hotspots_x_ray.languages.generated.BrightScriptParser;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;

public class BrightScriptCohesionPropertiesListenerTest {

  @Test
  public void reportsMemberDataPerUseAndAllFunctionForms() {
    String source = String.join("\n",
        "sub init()",
        "  m.top = 1",
        "end sub",
        "function label() as String",
        "  return m.title",
        "end function");
    BrightScriptParser parser = ScriptParse.parser(BrightScriptLexer::new, BrightScriptParser::new, source);
    CohesionResult result = ScriptParse.walk(parser.translationunit(), new BrightScriptCohesionPropertiesListener());
    // top comes from the assignment in init and title from the read in label, in that order.
    assertEquals(List.of("top", "title"),
        result.getFields().stream().map(Field::getName).collect(Collectors.toList()));
    // Bodies exclude the header and end line and lose their whitespace, so m.top = 1 becomes
    // m.top=1.
    assertEquals(List.of("init:m.top=1", "label:returnm.title"),
        result.getFunctions().stream().map(f -> f.getName() + ":" + f.getBody()).collect(Collectors.toList()));
  }
}
