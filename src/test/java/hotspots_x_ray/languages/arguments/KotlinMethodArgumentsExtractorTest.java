/*
 * Checks that the Kotlin extractor reports plain types by name and other types as written without
 * spaces.
 */
package hotspots_x_ray.languages.arguments;

import hotspots_x_ray.languages.ScriptParse;
import hotspots_x_ray.languages.generated.KotlinLexer;
import hotspots_x_ray.languages.generated.KotlinParser;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class KotlinMethodArgumentsExtractorTest {

  @Test
  public void recordsPlainTypesByNameAndOtherTypesVerbatim() {
    // The primary constructor's val sides and the lambda's line add nothing, and the return type
    // Int is not reported.
    KotlinMethodArgumentsExtractor extractor = ScriptParse.walk(String.join("\n",
        "class Shape(val sides: Int) {",
        "    fun area(width: Int, heights: Map<String, Int>?): Int = width",
        "    fun log(vararg lines: String, sink: (String) -> Unit = ::println) {",
        "        lines.forEach { line -> sink(line) }",
        "    }",
        "}"), KotlinLexer::new, KotlinParser::new, KotlinParser::translationunit, new KotlinMethodArgumentsExtractor());
    // The nullable generic keeps its ?, vararg is dropped from String, and the default ::println
    // is not part of the function type.
    assertEquals("[Int, Map<String,Int>?, String, (String)->Unit]", extractor.arguments().toString());
  }
}
