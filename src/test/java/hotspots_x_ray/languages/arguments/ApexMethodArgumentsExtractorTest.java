/*
 * Checks the types the Apex argument extractor records for a class with one method.
 */
package hotspots_x_ray.languages.arguments;

import static org.junit.Assert.assertEquals;

import hotspots_x_ray.languages.ScriptParse;
import hotspots_x_ray.languages.generated.ApexLexer;
import hotspots_x_ray.languages.generated.ApexParser;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;

public class ApexMethodArgumentsExtractorTest {

  @Test
  public void recordsEachArgumentTypeWithoutItsPunctuation() {
    String source = "public class Orders {\n"
        + "  public static void ship(final List<Order__c> orders, Map<Id, Integer> counts) { }\n"
        + "}\n";
    ApexParser parser = ScriptParse.parser(ApexLexer::new, ApexParser::new, source);
    List<String> types = ScriptParse.walk(parser.translationunit(), new ApexMethodArgumentsExtractor())
        .arguments().stream().map(ArgumentDescription::getType).collect(Collectors.toList());
    // Types are stored without punctuation, so List<Order__c> becomes ListOrder__c and Map<Id,
    // Integer> becomes MapIdInteger. The final modifier is dropped.
    assertEquals(List.of("ListOrder__c", "MapIdInteger"), types);
  }
}
