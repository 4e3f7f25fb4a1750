/*
 * Checks that the Tcl extractor reports parameter names of procs, including procs inside
 * namespaces and single-word parameter lists.
 */
package hotspots_x_ray.languages.arguments;

import hotspots_x_ray.languages.ScriptParse;
import hotspots_x_ray.languages.generated.TclLexer;
import hotspots_x_ray.languages.generated.TclParser;
import org.junit.Test;

import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;

public class TclMethodArgumentsExtractorTest {

  private static List<String> argumentsOf(String source) {
    TclParser parser = ScriptParse.parser(TclLexer::new, TclParser::new, source);
    return ScriptParse.walk(parser.translationunit(), new TclMethodArgumentsExtractor()).arguments()
        .stream().map(ArgumentDescription::getType).collect(Collectors.toList());
  }

  @Test
  public void findsBothParametersOfAProc() {
    // The {greeting "..."} pair reports only its name. The comment's brace and the braces inside
    // the quoted default must not break the list.
    assertEquals(List.of("name", "greeting"), argumentsOf(
        "# says hello {\n" +
        "proc greet {name {greeting \"Hello {there}\"}} {\n" +
        "    if {$name eq \"\"} { return }\n" +
        "    puts \"$greeting, $name\"\n" +
        "}\n"));
  }

  @Test
  public void findsProcsInsideNamespacesAndSingleWordParameters() {
    // The qualified proc inside namespace eval is found, and x gives one name. noargs adds nothing
    // and its escaped \{ must not open a block, and args is a bare single word.
    assertEquals(List.of("x", "args"), argumentsOf(
        "namespace eval ::util {\n" +
        "    proc ::util::twice x { expr {$x * 2} }\n" +
        "}\n" +
        "proc noargs {} { set s \\{ }\n" +
        "proc rest args { return $args }\n"));
  }
}
