/*
 * Checks the Kotlin cohesion listener. Properties declared in the primary constructor and in the
 * class body become fields, and named member functions become functions. The parse helper joins
 * its arguments with newlines and walks from the translationunit rule. The functions helper
 * renders each function as name@start-end:body, so one string comparison covers names, spans and
 * bodies.
 */
package hotspots_x_ray.languages.cohesion;

import hotspots_x_ray.languages.FunctionDefinition;
import hotspots_x_ray.languages.ScriptParse;
import hotspots_x_ray.languages.generated.KotlinLexer;
import hotspots_x_ray.languages.generated.KotlinParser;
import org.junit.Test;

import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;

public class KotlinCohesionPropertiesListenerTest {

  private static CohesionResult parse(String... lines) {
    return ScriptParse.walk(String.join("\n", lines), KotlinLexer::new, KotlinParser::new,
        KotlinParser::translationunit, new KotlinCohesionPropertiesListener());
  }

  private static String functions(CohesionResult result) {
    return result.getFunctions().stream()
        .map(f -> f.getName() + "@" + f.getStartLine() + "-" + f.getEndLine() + ":" + f.getBody())
        .collect(Collectors.joining(" "));
  }

  @Test
  public void reportsPropertiesAndTheFunctionsUsingThem() {
    CohesionResult result = parse(
        "package shop",
        "class Cart(private val owner: String) {",
        "    private var count = 0",
        "    fun size(): Int {",
        "        return count",
        "    }",
        "    fun describe() = \"cart of \" +",
        "        owner",
        "}");
    // owner comes from the primary constructor and is listed before count, which is declared in
    // the body.
    assertEquals("[owner, count]", result.getFields().toString());
    assertEquals("size@4-6:returncount describe@7-8:\"cart of \"+owner", functions(result));
  }

  @Test
  public void skipsConstructorsLocalsAndNestedFunctions() {
    CohesionResult result = parse(
        "class Timer(val start: Long, step: Int) {",
        "    constructor() : this(0L, 1) { println(\"${start}\") }",
        "    init { require(start >= 0) }",
        "    val onTick = fun(t: Long) { println(t) }",
        "    val label: String",
        "        get() = \"t\" + start",
        "    fun elapsed(now: Long): Long {",
        "        val diff = now - start // a local, no property",
        "        fun clamp(x: Long) = if (x < 0) 0 else x",
        "        return clamp(diff)",
        "    }",
        "    companion object {",
        "        const val ZERO = 0L",
        "        fun of(s: Long) = Timer(s, 1)",
        "            .also { it.elapsed(s) }",
        "        val type = Timer::class.java",
        "    }",
        "}");
    // Only constructor parameters marked val count, so step is missing. A property holding an
    // anonymous function, a property with a custom getter, and companion-object members such as
    // const val ZERO are all fields. The local diff is not.
    assertEquals("[start, onTick, label, ZERO, type]", result.getFields().toString());
    // The secondary constructor, the init block, the getter and the local function clamp are not
    // functions, but of inside the companion object is.
    assertEquals("[elapsed, of]", result.getFunctions().stream().map(FunctionDefinition::getName)
        .collect(Collectors.toList()).toString());
    assertEquals(15, result.getFunctions().get(1).getEndLine());
    // A trailing comma after the last constructor parameter still parses, and the body property
    // size follows the two parameters.
    assertEquals("[hits, expires, size]",
        parse("class Cache(val hits: Int, val expires: Long,) {", "    val size = 0", "}").getFields().toString());
  }
}
