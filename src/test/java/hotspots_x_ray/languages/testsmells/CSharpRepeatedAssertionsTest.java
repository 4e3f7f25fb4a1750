/*
 * Parses a C# test method with a bail-out error strategy, walks it with the repeated-assertions
 * listener, and checks the groups of consecutive assertions the listener collected.
 */
package hotspots_x_ray.languages.testsmells;

import hotspots_x_ray.languages.generated.CSharpConsecutiveAssertionsLexer;
import hotspots_x_ray.languages.generated.CSharpConsecutiveAssertionsParser;

import org.antlr.v4.runtime.BailErrorStrategy;
import org.antlr.v4.runtime.CharStreams;
import org.antlr.v4.runtime.CommonTokenStream;
import org.antlr.v4.runtime.tree.ParseTreeWalker;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class CSharpRepeatedAssertionsTest {

  @Test
  public void groupsEachRunOfConsecutiveAssertions() {
    String source = "[Test]\n"
        + "public void Totals() {\n"
        + "  var cart = new Cart(); // Assert.Fail();\n"
        + "  Assert.AreEqual(1, cart.Count);\n"
        + "  Assert.AreEqual(1, cart.Count);\n"
        + "  cart.Add(x => { Assert.True(x); });\n"
        + "  Assert.That(cart.Total, Is.EqualTo(3));\n"
        + "  cart.Total.Should().Be(3, \"total\");\n"
        + "  if (cart.Empty) { Assert.Fail(); }\n"
        + "}\n";
    CSharpConsecutiveAssertionsParser parser = new CSharpConsecutiveAssertionsParser(
        new CommonTokenStream(new CSharpConsecutiveAssertionsLexer(CharStreams.fromString(source))));
    // Any syntax error throws rather than being recovered from, so the expected groups always come
    // from a complete parse.
    parser.setErrorHandler(new BailErrorStrategy());
    CSharpRepeatedAssertions listener = new CSharpRepeatedAssertions();
    ParseTreeWalker.DEFAULT.walk(listener, parser.translationunit());

    // The fluent cart.Total.Should().Be call counts as an assertion next to Assert.That. The
    // Assert.True inside the lambda, the Assert.Fail inside the if and the commented-out
    // Assert.Fail are not grouped. Whitespace inside the calls is removed.
    assertEquals("[[Assert.AreEqual(1,cart.Count), Assert.AreEqual(1,cart.Count)], "
            + "[Assert.That(cart.Total,Is.EqualTo(3)), cart.Total.Should().Be(3,\"total\")]]",
        listener.assertionGroups().toString());
  }
}
