/*
 * Runs the Dart cohesion listener through ScriptParse.walk. That helper takes the source, the
 * lexer and parser constructors, the compilationUnit start rule and a listener, and returns a
 * CohesionResult. The tests fix field names, function line spans, bodies with whitespace removed,
 * and the function type that constructors receive.
 */
package hotspots_x_ray.languages.cohesion;

import hotspots_x_ray.languages.FunctionDefinition;
import hotspots_x_ray.languages.ScriptParse;
import hotspots_x_ray.languages.generated.Dart2Lexer;
import hotspots_x_ray.languages.generated.Dart2Parser;
import org.junit.Test;

import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;

public class Dart2CohesionPropertiesListenerTest {

  @Test
  public void classWithTwoFieldsAndTwoMethods() {
    String source = "class Account {\n  int balance = 0;\n  static final String bank = 'B';\n"
        + "  Account(this.balance);\n"
        + "  void deposit(int n) {\n    balance += n;\n  }\n"
        + "  String name() => bank;\n}\n";
    CohesionResult result = ScriptParse.walk(source, Dart2Lexer::new, Dart2Parser::new,
        Dart2Parser::compilationUnit, new Dart2CohesionPropertiesListener());
    // Both the instance field and the static final one are fields. The constructor
    // Account(this.balance), which ends in a semicolon, does not appear among the functions.
    assertEquals("[balance, bank]", result.getFields().stream().map(Field::getName)
        .collect(Collectors.toList()).toString());
    assertEquals("[deposit 5-7 {balance+=n;}, name 8-8 =>bank;]", result.getFunctions().stream()
        .map(f -> f.getName() + " " + f.getStartLine() + "-" + f.getEndLine() + " " + f.getBody())
        .collect(Collectors.toList()).toString());
  }

  @Test
  public void constructorsAreTypedAndTopLevelFunctionsKept() {
    String source = "class Point {\n  Point.origin() {}\n  factory Point.of(int x) { return Point.origin(); }\n"
        + "  bool operator ==(Object o) => true;\n}\nvoid main() {}\n";
    CohesionResult result = ScriptParse.walk(source, Dart2Lexer::new, Dart2Parser::new,
        Dart2Parser::compilationUnit, new Dart2CohesionPropertiesListener());
    // The named constructor and the factory constructor are both reported under the class name
    // with type Constructor. The operator takes its symbol as its name, and the top-level main is
    // kept with type Unknown.
    assertEquals("[Point Constructor, Point Constructor, == Unknown, main Unknown]",
        result.getFunctions().stream().map(f -> f.getName() + " " + f.getFunctionType())
            .collect(Collectors.toList()).toString());
  }
}
