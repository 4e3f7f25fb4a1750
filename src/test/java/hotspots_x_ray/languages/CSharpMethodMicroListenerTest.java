/*
 * Checks the C# micro listener's names, line spans, kinds and local-function scoping. It parses
 * whole translation units with a bail strategy, so any syntax error fails the test.
 */
package hotspots_x_ray.languages;

import hotspots_x_ray.languages.generated.CSharpMicroLexer;
import hotspots_x_ray.languages.generated.CSharpMicroParser;

import org.antlr.v4.runtime.BailErrorStrategy;
import org.antlr.v4.runtime.CharStreams;
import org.antlr.v4.runtime.CommonTokenStream;
import org.antlr.v4.runtime.tree.ParseTreeWalker;
import org.junit.Test;

import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;

public class CSharpMethodMicroListenerTest {

  private static List<FunctionDefinition> functionsOf(String source) {
    CSharpMicroParser parser = new CSharpMicroParser(
        new CommonTokenStream(new CSharpMicroLexer(CharStreams.fromString(source))));
    parser.setErrorHandler(new BailErrorStrategy());
    CSharpMethodMicroListener listener = new CSharpMethodMicroListener();
    ParseTreeWalker.DEFAULT.walk(listener, parser.translationunit());
    return listener.getFunctions();
  }

  /**
   * Formats each definition as "name start-end kind" and renders the list with its toString, so
   * one string comparison checks everything in order.
   */
  private static String describe(List<FunctionDefinition> functions) {
    return functions.stream()
        .map(f -> f.getName() + " " + f.getStartLine() + "-" + f.getEndLine() + " " + f.getFunctionType())
        .collect(Collectors.toList()).toString();
  }

  @Test
  public void reportsMethodsWithNamesLinesAndConstructors() {
    // Lookalikes here include a brace inside a comment within an initializer, a commented-out
    // method, and a default value of "(". Generic constraints, an async lambda and interpolation
    // also appear.
    String source = "namespace Shop {\n"
        + "  public class Cart<T> : Base where T : class {\n"
        + "    public Cart(int size) : base(size) {\n"
        + "      items = new List<T>(size) { /* } */ };\n"
        + "    }\n"
        + "    // void Hidden() { }\n"
        + "    public async Task<int> Total<U>(string s = \"(\") where U : new() {\n"
        + "      if (s != null) { await Task.Run(async () => { Log($\"{s}\"); }); }\n"
        + "      return Count(s);\n"
        + "    }\n"
        + "    public int Count => items.Count;\n"
        + "    public static Cart<T> operator +(Cart<T> a, Cart<T> b) => a;\n"
        + "  }\n"
        + "}\n";
    // The expression-bodied property Count is not reported, but the expression-bodied operator is,
    // under the name operator+. Only the constructor gets the Constructor kind.
    assertEquals("[Cart 3-5 Constructor, Total 7-10 Unknown, operator+ 12-12 Unknown]",
        describe(functionsOf(source)));
  }

  @Test
  public void qualifiesLocalFunctionsByTheirEnclosingFunction() {
    // Outer declares one expression-bodied local function and one block-bodied local function.
    String source = "class A {\n"
        + "  void Outer() {\n"
        + "    int Square(int x) => x * x;\n"
        + "    void Inner() { }\n"
        + "  }\n"
        + "  void Next() { }\n"
        + "}\n";
    // Inner is qualified by its enclosing function as Outer.Inner, while the expression-bodied
    // Square is not reported. Next is back at class level, so it is unqualified.
    assertEquals("[Outer 2-5 Unknown, Outer.Inner 4-4 Unknown, Next 6-6 Unknown]",
        describe(functionsOf(source)));
  }
}
