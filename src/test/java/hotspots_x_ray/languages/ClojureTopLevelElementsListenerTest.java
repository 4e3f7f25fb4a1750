/*
 * Checks which top-level Clojure forms the listener reports, and how it names and spans them.
 */
package hotspots_x_ray.languages;

import hotspots_x_ray.languages.generated.ClojureNamedElementsLexer;
import hotspots_x_ray.languages.generated.ClojureNamedElementsParser;
import org.junit.Test;

import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;

public class ClojureTopLevelElementsListenerTest {

  private static List<String> functionsOf(String source) {
    ClojureNamedElementsParser parser = ScriptParse.parser(ClojureNamedElementsLexer::new, ClojureNamedElementsParser::new, source);
    // Each entry is rendered as "name:start-end".
    return ScriptParse.walk(parser.translationunit(), new ClojureTopLevelElementsListener()).getFunctions().stream()
        .map(f -> f.getName() + ":" + f.getStartLine() + "-" + f.getEndLine()).collect(Collectors.toList());
  }

  @Test
  public void findsTopLevelDefinitionsWithTheirLines() {
    // The ns form and the defn inside (comment ...) are skipped, while a plain def is reported.
    // The ^:private metadata, a docstring holding a paren, the character literal \) and a regex
    // literal do not throw off names or end lines.
    assertEquals(List.of("greet:3-5", "default-name:6-6"), functionsOf(
        "(ns demo.core\n" +
        "  (:require [clojure.string :as str])) ; not a definition\n" +
        "(defn ^:private greet \"Says (hello\" [name]\n" +
        "  (let [s (str \"Hi \" name \\))]\n" +
        "    (println s)))\n" +
        "(def default-name #\"[a-z]+\")\n" +
        "(comment (defn scratch [] 1))\n"));
  }

  @Test
  public void scopesDefrecordMethodsByTheRecord() {
    // Methods inside defrecord are qualified with the record name, and each spans only its own
    // form.
    assertEquals(List.of("Circle.area:2-3", "Circle.describe:4-4"), functionsOf(
        "(defrecord Circle [r] Shape\n" +
        "  (area [this]\n" +
        "    (* Math/PI r r))\n" +
        "  (describe [_] (str \"circle \" r)))\n"));
  }
}
