/*
 * Checks the BrightScript argument extractor on one typed and one untyped parameter.
 */
package hotspots_x_ray.languages.arguments;

import static org.junit.Assert.assertEquals;

import hotspots_x_ray.languages.ScriptParse;
import hotspots_x_ray.languages.generated.BrightScriptLexer;
import hotspots_x_ray.languages.generated.BrightScriptParser;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;

public class BrightScriptMethodArgumentsExtractorTest {

  @Test
  public void recordsDeclaredTypesAndDynamicForUntypedParameters() {
    String source = "function area(width as Integer, height = 2)\n  return width * height\nend function\n";
    BrightScriptParser parser = ScriptParse.parser(BrightScriptLexer::new, BrightScriptParser::new, source);
    List<String> types = ScriptParse.walk(parser.translationunit(), new BrightScriptMethodArgumentsExtractor())
        .arguments().stream().map(ArgumentDescription::getType).collect(Collectors.toList());
    // width declares as Integer. height has only a default value, so its type is the placeholder
    // dynamic.
    assertEquals(List.of("Integer", "dynamic"), types);
  }
}
