/*
 * Checks the Clojure repeated-assertions listener. ScriptParse.parser builds the parser, and the
 * tree from the translationunit rule is walked with the listener.
 */
package hotspots_x_ray.languages.testsmells;

import hotspots_x_ray.languages.ScriptParse;
import hotspots_x_ray.languages.generated.ClojureNamedElementsLexer;
import hotspots_x_ray.languages.generated.ClojureNamedElementsParser;
import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;

public class ClojureRepeatedAssertionsTest {

  @Test
  public void groupsEachRunOfConsecutiveAssertions() {
    ClojureNamedElementsParser parser = ScriptParse.parser(ClojureNamedElementsLexer::new, ClojureNamedElementsParser::new,
        "(deftest parsing\n" +
        "  (is (= 1 (parse \"1\")))\n" +
        "  (is (= 1  (parse \"1\")))\n" +
        "  (reset! state nil)\n" +
        "  (testing \"empty\"\n" +
        "    (is (nil? (parse \"\")))))\n");
    // The two is forms differ only in spacing and form one group; the reset! form ends that run.
    // The is form nested inside testing is reported as a group of its own, even though it has one
    // element.
    assertEquals(List.of(
            List.of("(is(=1(parse\"1\")))", "(is(=1(parse\"1\")))"),
            List.of("(is(nil?(parse\"\")))")),
        ScriptParse.walk(parser.translationunit(), new ClojureRepeatedAssertions()).assertionGroups());
  }
}
