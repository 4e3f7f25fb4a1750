/*
 * Parses a C++ test macro body with a bail-out error strategy, walks it with the
 * repeated-assertions listener, and checks the groups of consecutive assertion macros it
 * collected.
 */
package hotspots_x_ray.languages.testsmells;

import hotspots_x_ray.languages.generated.CppConsecutiveAssertionsLexer;
import hotspots_x_ray.languages.generated.CppConsecutiveAssertionsParser;

import org.antlr.v4.runtime.BailErrorStrategy;
import org.antlr.v4.runtime.CharStreams;
import org.antlr.v4.runtime.CommonTokenStream;
import org.antlr.v4.runtime.tree.ParseTreeWalker;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class CppRepeatedAssertionsTest {

  @Test
  public void groupsEachRunOfConsecutiveAssertions() {
    String source = "TEST(Cart, Totals) {\n"
        + "  Cart cart; // ASSERT_TRUE(false);\n"
        + "  ASSERT_EQ(1, cart.count());\n"
        + "  ASSERT_EQ(1, cart.count());\n"
        + "  cart.add([](int x) { EXPECT_TRUE(x); });\n"
        + "  EXPECT_EQ(3, cart.total()) << \"total;\";\n"
        + "  CHECK(cart.valid());\n"
        + "  if (cart.empty()) { FAIL(); }\n"
        + "}\n";
    CppConsecutiveAssertionsParser parser = new CppConsecutiveAssertionsParser(
        new CommonTokenStream(new CppConsecutiveAssertionsLexer(CharStreams.fromString(source))));
    // Any syntax error throws, so a source the grammar cannot fully parse fails the test.
    parser.setErrorHandler(new BailErrorStrategy());
    CppRepeatedAssertions listener = new CppRepeatedAssertions();
    ParseTreeWalker.DEFAULT.walk(listener, parser.translationunit());

    // The first group holds the two identical ASSERT_EQ calls. The EXPECT_EQ with its streamed
    // message and the following CHECK form the second group. The EXPECT_TRUE inside the lambda,
    // the FAIL inside the if and the commented-out ASSERT_TRUE are not grouped.
    assertEquals("[[ASSERT_EQ(1,cart.count()), ASSERT_EQ(1,cart.count())], "
            + "[EXPECT_EQ(3,cart.total())<<\"total, \", CHECK(cart.valid())]]",
        listener.assertionGroups().toString());
  }
}
