/*
 * Checks that the Perl extractor finds sub arguments from list unpacking of @_, shifts and
 * signatures. Results are compared as sets, so order and duplicates are not checked.
 */
package hotspots_x_ray.languages.arguments;

import hotspots_x_ray.languages.ScriptParse;
import hotspots_x_ray.languages.generated.PerlLexer;
import hotspots_x_ray.languages.generated.PerlParser;
import org.junit.Test;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;

public class PerlMethodArgumentsExtractorTest {

  /**
   * Collects type strings into a set, which merges equal ones such as repeated $self.
   */
  private static Set<String> argumentsOf(String source) {
    PerlParser parser = ScriptParse.parser(PerlLexer::new, PerlParser::new, source);
    List<ArgumentDescription> arguments =
        ScriptParse.walk(parser.translationunit(), new PerlMethodArgumentsExtractor()).arguments();
    return arguments.stream().map(ArgumentDescription::getType).collect(Collectors.toSet());
  }

  @Test
  public void findsArgumentsUnpackedFromTheArgumentList() {
    // Both names in the list assignment are found, and my $count is not. The comment's brace,
    // $#{...}, the regex class [{] and the string holding } must not confuse the sub's extent.
    assertEquals(Set.of("$self", "%options"), argumentsOf(
        "sub configure {\n" +
        "    my ($self, %options) = @_;   # options {\n" +
        "    my $count = $#{$self->{items}};\n" +
        "    if ($options{verbose} =~ /^[{]yes/) { print \"} done\\n\"; }\n" +
        "}\n"));
    // A single shift gives $self. The heredoc's apostrophe must not open a string, so the later
    // add still yields $x.
    assertEquals(Set.of("$self", "$x"), argumentsOf("sub usage {\n    my $self = shift;\n"
        + "    print <<\"END\";\nDon't panic\nEND\n}\nsub add { my ($x) = @_; return 'x' }\n"));
  }

  @Test
  public void findsShiftedArgumentsAndSignatures() {
    // Each shift gives one argument while the copy from $name does not. The signature gives $x and
    // @rest, qw{hello} must not open a block, and the sub inside the pod block adds nothing.
    assertEquals(Set.of("$self", "$name", "$x", "@rest"), argumentsOf(
        "package Greeter;\n" +
        "sub greet {\n" +
        "    my $self = shift;\n" +
        "    my $name = shift;\n" +
        "    my $copy = $name;\n" +
        "    return qw{hello};\n" +
        "}\n" +
        "sub add ($x, @rest) { return $x + @rest }\n" +
        "\n=pod\n\nsub ignored { my $no = shift; }\n\n=cut\n" +
        "1;\n"));
  }
}
