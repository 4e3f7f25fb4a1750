/*
 * Checks that the Elixir repeated-assertions listener groups consecutive assert and refute lines.
 * The helper walks from translationunit and returns the raw nested lists.
 */
package hotspots_x_ray.languages.testsmells;

import hotspots_x_ray.languages.ScriptParse;
import hotspots_x_ray.languages.generated.ElixirLexer;
import hotspots_x_ray.languages.generated.ElixirParser;
import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;

public class ElixirRepeatedAssertionsTest {

  private static List<List<String>> groups(String source) {
    return ScriptParse.walk(source, ElixirLexer::new, ElixirParser::new, ElixirParser::translationunit,
        new ElixirRepeatedAssertions()).assertionGroups();
  }

  @Test
  public void groupsEachRunOfConsecutiveAssertionLines() {
    // An assertion split across two lines is one entry with all whitespace removed. The assignment
    // to state ends the run, and refute alone forms the next group.
    assertEquals(List.of(
            List.of("assertparse(\"1\")=={:ok,1}", "assertparse(\"1\")=={:ok,1}"),
            List.of("refuteparse(\"\")")), groups(
        "test \"parses\" do\n" +
        "  assert parse(\"1\") == {:ok,\n" +
        "                       1}\n" +
        "  assert parse(\"1\") == {:ok, 1}\n" +
        "  state = reset()\n" +
        "  refute parse(\"\")\n" +
        "end\n"));
    // Assertions outside any test block are grouped as well, and the pattern-match assert
    // continues across its line break.
    assertEquals(List.of(List.of("assert{:ok,order}=Shop.checkout(cart)", "assertorder.total==3")),
        groups("assert {:ok, order} =\n         Shop.checkout(cart)\nassert order.total == 3\n"));
  }
}
