/*
 * Checks that the Groovy repeated-assertions listener groups runs of assertion lines inside a test
 * method. The helper walks from translationunit and renders the groups as a string.
 */
package hotspots_x_ray.languages.testsmells;

import hotspots_x_ray.languages.ScriptParse;
import hotspots_x_ray.languages.generated.GroovyConsecutiveAssertionsLexer;
import hotspots_x_ray.languages.generated.GroovyConsecutiveAssertionsParser;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class GroovyRepeatedAssertionsTest {

  private static String groups(String source) {
    return ScriptParse.walk(source, GroovyConsecutiveAssertionsLexer::new, GroovyConsecutiveAssertionsParser::new,
        GroovyConsecutiveAssertionsParser::translationunit, new GroovyRepeatedAssertions()).assertionGroups().toString();
  }

  @Test
  public void reportsEachRunOfConsecutiveAssertionLines() {
    // The blank line does not break the run of the two identical asserts. assertNotNull without
    // parentheses, the fail inside the if and the commented-out assert are not grouped. The
    // two-line assertEquals is one entry, and Assert.assertTrue after the block comment joins it
    // with its semicolon kept.
    assertEquals("[[assertcart.size()==1, assertcart.size()==1], "
            + "[assertEquals(2,cart.items.findAll{it.price>0}.size()), Assert.assertTrue(cart.has('a b'));]]",
        groups(String.join("\n",
            "class CartTest extends GroovyTestCase {",
            "  void testAdd() {",
            "    def cart = new Cart() // assert nothing",
            "    assert cart.size() == 1",
            "",
            "    assert cart.size() == 1",
            "    cart.add('b')",
            "    assertNotNull cart",
            "    if (cart.empty) { fail() }",
            "    assertEquals(2,",
            "        cart.items.findAll { it.price > 0 }.size())",
            "    /* between */",
            "    Assert.assertTrue(cart.has('a b'));",
            "  }",
            "}")));
  }
}
