/*
 * Checks the Clojure complexity counter over a parse of the named-elements grammar.
 */
package hotspots_x_ray.languages;

import hotspots_x_ray.languages.generated.ClojureNamedElementsLexer;
import hotspots_x_ray.languages.generated.ClojureNamedElementsParser;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ClojureComplexityCounterTest {

  @Test
  public void countsBranchesLoopsAndConditionsButNotInsideComments() {
    ClojureNamedElementsParser parser = ScriptParse.parser(ClojureNamedElementsLexer::new, ClojureNamedElementsParser::new,
        "(defn total [xs limit]\n" +
        "  (loop [acc 0 [x & more] xs]\n" +
        "    (if (and x (or (pos? x) (< acc limit)))\n" +
        "      (recur (+ acc x) more)\n" +
        "      acc)))\n" +
        "(comment (when true (if false 1 2)))\n");
    // The total of 4 comes from the defn alone. The when and if inside the comment form add
    // nothing.
    assertEquals(4, ScriptParse.walk(parser.translationunit(), new ClojureComplexityCounter()).complexityValue());
  }
}
