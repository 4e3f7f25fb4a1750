/*
 * Checks the Java cohesion listener on three sources: a plain class, a class with accessors, a
 * constructor and an abstract method, and a class full of constructs that resemble members but are
 * not. The parse helper runs ScriptParse.walk from the translationunit rule. The describe helper
 * renders each function as name@start-end:body, with the body's whitespace removed, so each
 * assertion compares a single string.
 */
package hotspots_x_ray.languages.cohesion;

import hotspots_x_ray.languages.FunctionDefinition;
import hotspots_x_ray.languages.ScriptParse;
import hotspots_x_ray.languages.generated.JavaCohesionLexer;
import hotspots_x_ray.languages.generated.JavaCohesionParser;
import org.junit.Test;

import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;

public class JavaCohesionPropertiesListenerTest {

  private static JavaCohesionPropertiesListener parse(String source) {
    return ScriptParse.walk(source, JavaCohesionLexer::new, JavaCohesionParser::new,
        JavaCohesionParser::translationunit, new JavaCohesionPropertiesListener());
  }

  /**
   * Functions are joined with single spaces, in the order the listener recorded them.
   */
  private static String describe(List<FunctionDefinition> functions) {
    return functions.stream()
        .map(f -> f.getName() + "@" + f.getStartLine() + "-" + f.getEndLine() + ":" + f.getBody())
        .collect(Collectors.joining(" "));
  }

  @Test
  public void reportsFieldsAndTheMethodsUsingThem() {
    CohesionResult result = parse(String.join("\n",
        "package shop;",
        "import java.util.List;",
        "public class Cart {",
        "  private int count = 0;",
        "  private final List<String> items = new java.util.ArrayList<>();",
        "  public int size() {",
        "    return count;",
        "  }",
        "  void add(String item) {",
        "    items.add(item);",
        "  }",
        "}"));
    // The generic type and the initializer of items do not change what is reported; fields are
    // listed by name only.
    assertEquals("[count, items]", result.getFields().toString());
    assertEquals("size@6-8:{returncount;} add@9-11:{items.add(item);}", describe(result.getFunctions()));
  }

  @Test
  public void shortAccessorsBecomeFieldsAndConstructorsAndAbstractMethodsAreSkipped() {
    CohesionResult result = parse(String.join("\n",
        "abstract class Point {",
        "  int x, y;",
        "  Point(int x) { this.x = x; }",
        "  int getX() {",
        "    return x;",
        "  }",
        "  int getSum() {",
        "    int sum = x;",
        "    return sum + y;",
        "  }",
        "  abstract void draw();",
        "}"));
    // The declaration int x, y gives two fields. The one-return getter getX is reported as a field
    // rather than as a function.
    assertEquals("[x, y, getX]", result.getFields().toString());
    // getX, the third field in order, carries the plainAccessor origin.
    assertEquals(Field.Origin.plainAccessor, result.getFields().get(2).getOrigin());
    // getSum also returns a value, but it declares a local first, so it stays a function. The
    // constructor and the bodiless abstract draw are not reported.
    assertEquals("getSum@7-10:{intsum=x;returnsum+y;}", describe(result.getFunctions()));
  }

  @Test
  public void skipsWhatIsNotAMemberInRealCode() {
    // The source mixes in an annotation with an array argument, a brace inside a comment, and
    // string and char literals holding braces or //, to check that only real members are counted.
    CohesionResult result = parse(String.join("\n",
        "@Service(names = {\"a\", \"b\"})",
        "public class Repo<K extends Comparable<K>, V> implements Store<K, V> {",
        "  /* comment with { brace */ private static final Map<String, List<Integer>> CACHE = new HashMap<String, List<Integer>>();",
        "  private Runnable task = () -> { int local = 1; };",
        "  private final Comparator<K> order = new Comparator<K>() {",
        "    public int compare(K a, K b) { return 0; }",
        "  };",
        "  static { CACHE.put(\"}\", null); }",
        "  enum Mode { FAST(1) { void go() {} }, SLOW(2); private final int speed; Mode(int s) { speed = s; } }",
        "  record Pair(K key, V value) { int size() { return 2; } }",
        "  @Override",
        "  public <T> Map<K, T>[] lookup(final K key, T... rest) throws IOException, SQLException {",
        "    String s = \"// not a comment\"; char c = '}';",
        "    if (key == null) { return null; }",
        "    return new Map[] {};",
        "  }",
        "}"));
    // The lambda and the anonymous class each yield only the field they initialize, and the local
    // inside the lambda is not reported. The static initializer adds nothing, while the enum's
    // field speed is a field.
    assertEquals("[CACHE, task, order, speed]", result.getFields().toString());
    // The method in the enum constant's body and the method of the nested record count as
    // functions, but the enum constructor and the anonymous compare do not. lookup keeps its name
    // despite its type parameter, array return type, varargs and throws clause.
    assertEquals("[go, size, lookup]",
        result.getFunctions().stream().map(FunctionDefinition::getName).collect(Collectors.toList()).toString());
    assertEquals(11, result.getFunctions().get(2).getStartLine());
    assertEquals("width@1-1:{returnhi-lo;}", describe(parse("record Range(int lo, int hi) { public Range {"
        + " if (lo > hi) throw new IllegalArgumentException(); } int width() { return hi - lo; } }").getFunctions()));
  }
}
