/*
 * Checks that the Apex method listener reports methods, constructors and properties by name and
 * line span after parsing a whole translation unit.
 */
package hotspots_x_ray.languages;

import static org.junit.Assert.assertEquals;

import hotspots_x_ray.languages.generated.ApexLexer;
import hotspots_x_ray.languages.generated.ApexParser;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;

public class ApexMethodListenerTest {

  private static List<String> functionsIn(String source) {
    ApexParser parser = ScriptParse.parser(ApexLexer::new, ApexParser::new, source);
    // Renders each definition as "name start-end", so one list comparison checks names, lines and
    // order.
    return ScriptParse.walk(parser.translationunit(), new ApexMethodListener()).getFunctions().stream()
        .map(f -> f.getName() + " " + f.getStartLine() + "-" + f.getEndLine())
        .collect(Collectors.toList());
  }

  @Test
  public void reportsMethodsConstructorsAndPropertiesWithTheirLines() {
    // The source mixes in lookalikes: a brace in a comment, a brace in a string, and an annotation
    // line before byId.
    String source = String.join("\n",
        "public with sharing class Accounts extends Base {",
        "  private Integer count = 0; // a field { not a block",
        "  public Accounts(List<Account> accounts) { this.count = accounts.size(); }",
        "  @AuraEnabled(cacheable=true)",
        "  public static Map<Id, Account> byId(Set<Id> ids) {",
        "    String s = '}';",
        "    if (ids.isEmpty()) { return new Map<Id, Account>(); }",
        "    return new Map<Id, Account>([SELECT Id FROM Account WHERE Id IN :ids]);",
        "  }",
        "  public Integer total { get { return count; } private set; }",
        "  public abstract void pending();",
        "}");
    assertEquals(List.of("Accounts 3-3", "byId 4-9", "total 10-10"), functionsIn(source));
  }
}
