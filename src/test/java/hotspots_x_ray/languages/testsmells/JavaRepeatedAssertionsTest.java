/*
 * Checks that the Java repeated-assertions listener groups runs of assertion statements inside a
 * test method. The helper walks from translationunit and renders the groups as a string.
 */
package hotspots_x_ray.languages.testsmells;

import hotspots_x_ray.languages.ScriptParse;
import hotspots_x_ray.languages.generated.JavaConsecutiveAssertionsLexer;
import hotspots_x_ray.languages.generated.JavaConsecutiveAssertionsParser;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class JavaRepeatedAssertionsTest {

  private static String groups(String source) {
    return ScriptParse.walk(source, JavaConsecutiveAssertionsLexer::new, JavaConsecutiveAssertionsParser::new,
        JavaConsecutiveAssertionsParser::translationunit, new JavaRepeatedAssertions()).assertionGroups().toString();
  }

  @Test
  public void reportsEachRunOfConsecutiveAssertions() {
    // The two identical assertEquals calls form the first run. Assert.assertTrue, the assertThrows
    // after the block comment and the assert keyword statement form the second. The lone
    // assertNotNull, the fail inside the if, the commented-out assertNothing and the assertValid
    // helper are not grouped.
    assertEquals("[[assertEquals(1,cart.size()), assertEquals(1,cart.size())], "
            + "[Assert.assertTrue(cart.has(\"ab\")), assertThrows(E.class,()->cart.clear()), assertx>0:\"positive\"]]",
        groups(String.join("\n",
            "public class CartTest {",
            "  @Test",
            "  public void adds() {",
            "    Cart cart = new Cart(); // assertNothing(here);",
            "    assertEquals(1, cart.size());",
            "    assertEquals(1, cart.size());",
            "    cart.add(\"b\");",
            "    assertNotNull(cart);",
            "    if (cart.isEmpty()) { fail(); }",
            "    Assert.assertTrue(cart.has(\"a b\"));",
            "    /* between */ assertThrows(E.class, () -> cart.clear());",
            "    assert x > 0 : \"positive\";",
            "  }",
            "  private void assertValid(Cart c) { c.check(); }",
            "}")));
  }
}
