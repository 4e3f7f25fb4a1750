/*
 * Checks that the Apex repeated-assertions listener groups runs of consecutive assertion
 * statements. The helper walks the tree from the translationunit rule and renders the groups as
 * one string.
 */
package hotspots_x_ray.languages.testsmells;

import hotspots_x_ray.languages.ScriptParse;
import hotspots_x_ray.languages.generated.ApexConsecutiveAssertionsLexer;
import hotspots_x_ray.languages.generated.ApexConsecutiveAssertionsParser;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ApexRepeatedAssertionsTest {

  private static String groups(String source) {
    return ScriptParse.walk(source, ApexConsecutiveAssertionsLexer::new, ApexConsecutiveAssertionsParser::new,
        ApexConsecutiveAssertionsParser::translationunit, new ApexRepeatedAssertions()).assertionGroups().toString();
  }

  @Test
  public void reportsEachRunOfConsecutiveAssertions() {
    // Two identical calls in different letter case form the first group. The lone
    // Assert.isNotNull, the Assert.fail inside the if and the commented-out System.assert are not
    // reported, and neither is the assertValid helper. The assertion after the block comment joins
    // Assert.isTrue. Whitespace is removed even inside the literal, so 'a b' appears as 'ab',
    // while the braces in '{positive}' stay.
    assertEquals("[[System.assertEquals(1,cart.size()), system.ASSERTEQUALS(1,cart.size())], "
            + "[Assert.isTrue(cart.has('ab')), System.assert(cart.total()>0,'{positive}')]]",
        groups(String.join("\n",
            "@IsTest",
            "private class CartTest {",
            "  @IsTest static void adds() {",
            "    Cart cart = new Cart(); // System.assert(false);",
            "    System.assertEquals(1, cart.size());",
            "    system.ASSERTEQUALS(1, cart.size());",
            "    cart.add('b');",
            "    Assert.isNotNull(cart);",
            "    if (cart.isEmpty()) { Assert.fail(); }",
            "    Assert.isTrue(cart.has('a b'));",
            "    /* between */ System.assert(cart.total() > 0, '{positive}');",
            "  }",
            "  private static void assertValid(Cart c) { c.check(); }",
            "}")));
  }
}
