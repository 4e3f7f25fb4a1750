/*
 * Checks that the C# cohesion listener reports the right fields and functions after a walk over a
 * whole translation unit. The helper builds a lexer, token stream and parser from the source,
 * parses from the translationunit rule and walks the tree with a fresh listener. The tests then
 * read its getters. The expected strings fix three things: which members count as fields, the
 * origin each field is tagged with, and how function bodies are captured with their whitespace
 * removed.
 */
package hotspots_x_ray.languages.cohesion;

import hotspots_x_ray.languages.generated.CSharpCohesionLexer;
import hotspots_x_ray.languages.generated.CSharpCohesionParser;

import org.antlr.v4.runtime.BailErrorStrategy;
import org.antlr.v4.runtime.CharStreams;
import org.antlr.v4.runtime.CommonTokenStream;
import org.antlr.v4.runtime.tree.ParseTreeWalker;
import org.junit.Test;

import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;

public class CSharpCohesionPropertiesListenerTest {

  /**
   * Each call creates a new listener, so results from one source never leak into the next. The
   * getters are only meaningful after the walk returns.
   */
  private static CSharpCohesionPropertiesListener listen(String source) {
    CSharpCohesionParser parser = new CSharpCohesionParser(
        new CommonTokenStream(new CSharpCohesionLexer(CharStreams.fromString(source))));
    // BailErrorStrategy throws on the first syntax error, so a source the grammar cannot parse
    // fails the test instead of being walked in a recovered form.
    parser.setErrorHandler(new BailErrorStrategy());
    CSharpCohesionPropertiesListener listener = new CSharpCohesionPropertiesListener();
    ParseTreeWalker.DEFAULT.walk(listener, parser.translationunit());
    return listener;
  }

  @Test
  public void reportsFieldsAndTheMethodsWithTheirBodies() {
    String source = "namespace Shop {\n"
        + "  [Serializable]\n"
        + "  public class Cart : Base {\n"
        + "    private readonly List<int> items = new List<int> { 1 };\n"
        + "    private string owner;\n"
        + "    public int Limit { get; set; } = 3;\n"
        + "    public Cart() { owner = \"x\"; }\n"
        + "    public int Count() {\n"
        + "      return items.Count;\n"
        + "    }\n"
        + "    public string Owner() => owner;\n"
        + "    public string getOwner() { return owner; }\n"
        + "  }\n"
        + "}\n";
    CSharpCohesionPropertiesListener listener = listen(source);

    // Fields come out in source order. The auto-property Limit and the one-statement getter
    // getOwner are both tagged plainAccessor, while items and owner are instanceMember.
    assertEquals("[items instanceMember, owner instanceMember, Limit plainAccessor, getOwner plainAccessor]",
        listener.getFields().stream().map(f -> f.getName() + " " + f.getOrigin())
            .collect(Collectors.toList()).toString());
    assertEquals("[Count 8-10 {returnitems.Count;}, Owner 11-11 =>owner;]",
        listener.getFunctions().stream()
            .map(f -> f.getName() + " " + f.getStartLine() + "-" + f.getEndLine() + " " + f.getBody())
            .collect(Collectors.toList()).toString());
  }

  @Test
  public void namedArgumentsOfAttributesAreNoFields() {
    CSharpCohesionPropertiesListener listener = listen("interface IStore {\n"
        + "  [return: MarshalAs(UnmanagedType.U4, Size = 4)]\n"
        + "  int Skip([In(Size = 1)] int c);\n"
        + "  [Obsolete(Message = \"m\")] string Name { get; }\n"
        + "}\n");
    // Named arguments such as Size = 4 inside attribute brackets must not be read as member
    // assignments, so the property Name is the only field of the interface.
    assertEquals("[Name]", listener.getFields().toString());
    // Each comma-separated declarator becomes a field, including the one after an initializer. The
    // name a used inside the call F(1, a) is not added a second time.
    assertEquals("[_version, _cached, a, b]",
        listen("class C { int _version = 0, _cached; int a, b = F(1, a); }").getFields().toString());
  }
}
