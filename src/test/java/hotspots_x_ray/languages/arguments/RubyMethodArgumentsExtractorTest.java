/*
 * Checks that the Ruby extractor reports each method parameter, with named ones as dynamic and
 * unnamed splats or forwarding as dynamic_placeholder. Source text in bodies that looks like a def
 * must not be read as one.
 */
package hotspots_x_ray.languages.arguments;

import hotspots_x_ray.languages.ScriptParse;
import hotspots_x_ray.languages.generated.RubyMicroLexer;
import hotspots_x_ray.languages.generated.RubyMicroParser;
import org.junit.Test;

import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;

public class RubyMethodArgumentsExtractorTest {

  private static List<String> argumentsOf(String source) {
    RubyMicroParser parser = ScriptParse.parser(RubyMicroLexer::new, RubyMicroParser::new, source);
    return ScriptParse.walk(parser.translationunit(), new RubyMethodArgumentsExtractor()).arguments()
        .stream().map(ArgumentDescription::getType).collect(Collectors.toList());
  }

  @Test
  public void findsBothArgumentsOfAMethodAndSkipsItsBody() {
    // Both parameters are dynamic. The interpolation in the default, the block's |i|, the string
    // and regex holding def and (, and the squiggly heredoc with an apostrophe add nothing.
    assertEquals(List.of("dynamic", "dynamic"), argumentsOf(
        "# def commented(x)\n" +
        "class Greeter\n" +
        "  def greet(name, greeting = \"Hi #{\"there\"}\")\n" +
        "    [1, 2].each do |i|\n" +
        "      puts \"def #{name} (\" if i > 1 && name =~ /def (/\n" +
        "    end\n" +
        "    sql = <<~SQL\n" +
        "      def heredoc(y) don't\n" +
        "    SQL\n" +
        "  end\n" +
        "end\n"));
  }

  @Test
  public void countsUnnamedSplatsAndForwardingAsPlaceholders() {
    // build gives a, b and opts, and call gives args and blk, for five dynamic. pass(*, **) adds
    // two placeholders and relay(...) one, for three dynamic_placeholder.
    assertEquals(List.of("dynamic", "dynamic", "dynamic", "dynamic", "dynamic", "dynamic_placeholder",
                         "dynamic_placeholder", "dynamic_placeholder"), argumentsOf(
        "def self.build a, b: 1, **opts\n  a\nend\n" +
        "def call(*args, &blk) = run(*args, &blk)\n" +
        "def pass(*, **) = other(*, **)\n" +
        "def relay(...)\n  other(...)\nend\n"));
  }
}
