/*
 * Checks that the Rust repeated-assertions listener, walked from the crate rule, groups
 * consecutive assertion macro calls inside a test function.
 */
package hotspots_x_ray.languages.testsmells;

import hotspots_x_ray.languages.ScriptParse;
import hotspots_x_ray.languages.generated.RustLexer;
import hotspots_x_ray.languages.generated.RustParser;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class RustRepeatedAssertionsTest {

  @Test
  public void groupsEachRunOfConsecutiveAssertions() {
    String source = "#[test]\n"
        + "fn totals() {\n"
        + "    let cart = Cart::new(); // assert!(false);\n"
        + "    assert_eq!(cart.count(), 1);\n"
        + "    assert_eq!(cart.count(), 1);\n"
        + "    cart.add(|x| { assert!(x > 0); });\n"
        + "    assert_ne!(cart.label(), \"a; b\");\n"
        + "    debug_assert!(cart.valid());\n"
        + "    assert_valid(&cart);\n"
        + "    assert!(cart.total() > 0);\n"
        + "}\n";
    RustRepeatedAssertions listener = ScriptParse.walk(source, RustLexer::new, RustParser::new,
        RustParser::crate, new RustRepeatedAssertions());

    // The two identical assert_eq! calls form the first group, and assert_ne! with debug_assert!
    // form the second. The assert! inside the closure, the assert_valid function call and the
    // final assert! standing alone after it are not grouped.
    assertEquals("[[assert_eq!(cart.count(),1), assert_eq!(cart.count(),1)], "
            + "[assert_ne!(cart.label(),\"a, b\"), debug_assert!(cart.valid())]]",
        listener.assertionGroups().toString());
  }
}
