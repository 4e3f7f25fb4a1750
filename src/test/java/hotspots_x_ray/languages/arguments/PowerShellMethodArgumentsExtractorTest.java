/*
 * Checks that the PowerShell extractor reports parameter names for a function's own parameters,
 * either in parentheses or in a param block, while nested functions and script blocks add nothing.
 */
package hotspots_x_ray.languages.arguments;

import hotspots_x_ray.languages.ScriptParse;
import hotspots_x_ray.languages.generated.PowerShellLexer;
import hotspots_x_ray.languages.generated.PowerShellParser;
import org.junit.Test;

import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;

public class PowerShellMethodArgumentsExtractorTest {

  /**
   * Parsing starts at the script rule; getType here holds the parameter name, such as $Name.
   */
  private static List<String> argumentNames(String source) {
    PowerShellMethodArgumentsExtractor extractor = ScriptParse.walk(source, PowerShellLexer::new,
        PowerShellParser::new, PowerShellParser::script, new PowerShellMethodArgumentsExtractor());
    return extractor.arguments().stream().map(ArgumentDescription::getType).collect(Collectors.toList());
  }

  @Test
  public void reportsTheNamesOfTypedAndUntypedParameters() {
    // The commented function adds nothing, [int] and the default are dropped from $Count, and the
    // string mentioning $Name does not count.
    assertEquals(List.of("$Name", "$Count"), argumentNames(
        "# function Commented($no) { }\n"
            + "Function Add-Item($Name, [int]$Count = 1) { Write-Host \"$Name: $Count\" }\n"));
  }

  @Test
  public void skipsNestedFunctionsAndUnparentedScriptBlocksButNotTheParamBlock() {
    // The param block after [CmdletBinding()] is read, and attributes and types leave just $Path.
    // The nested Inner and the param lists of the assigned and invoked script blocks add nothing.
    assertEquals(List.of("$Path", "$Depth"), argumentNames(
        "function Outer {\n"
            + "  [CmdletBinding()]\n"
            + "  Param([Parameter(Mandatory)][string]$Path, $Depth = @(1, 2))\n"
            + "  begin { function Inner($skipped) { } }\n"
            + "  process {\n"
            + "    $f = { param($alsoSkipped) $alsoSkipped }\n"
            + "    if ($Path) { & { param($z) $z } } else { Get-Process | ForEach-Object { $_ } }\n"
            + "  }\n"
            + "}\n"));
  }
}
