/*
 * Checks that the Rust extractor reports parameter types with punctuation removed and labels self,
 * function pointers and variadics, starting the parse at the crate rule.
 */
package hotspots_x_ray.languages.arguments;

import hotspots_x_ray.languages.ScriptParse;
import hotspots_x_ray.languages.generated.RustLexer;
import hotspots_x_ray.languages.generated.RustParser;
import org.junit.Test;

import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;

public class RustMethodArgumentsExtractorTest {

  private static List<String> argumentTypes(String source) {
    RustMethodArgumentsExtractor extractor = ScriptParse.walk(source, RustLexer::new,
        RustParser::new, RustParser::crate, new RustMethodArgumentsExtractor());
    return extractor.arguments().stream().map(ArgumentDescription::getType).collect(Collectors.toList());
  }

  @Test
  public void reportsTypedParametersStrippedOfPunctuation() {
    // Lifetime and generic parameters, the return type and the closure's x add nothing. &mut
    // Vec<u8> becomes mutVecu8, and the tuple pattern reports its type HashMapStringi32.
    assertEquals(List.of("mutVecu8", "HashMapStringi32"), argumentTypes(
        "fn fill<'a, T: Into<String>>(buf: &mut Vec<u8>, (a, b): HashMap<String, i32>) -> Option<T> {\n"
            + "    let add = |x: i32| x + 1; // closures take no part\n"
            + "    None\n"
            + "}\n"));
  }

  @Test
  public void labelsSelfFunctionPointersAndVariadics() {
    // &'a mut self is implicit_self and the extern fn type function_pointer. The bodiless boxed
    // still counts with BoxSelf, and the foreign printf gives consti8 and variadic.
    assertEquals(List.of("implicit_self", "function_pointer", "BoxSelf", "consti8", "variadic"), argumentTypes(
        "impl Shape {\n"
            + "    pub fn apply(&'a mut self, f: unsafe extern \"C\" fn(i32) -> i32) {}\n"
            + "    fn boxed(self: Box<Self>);\n"
            + "}\n"
            + "extern \"C\" { fn printf(fmt: *const i8, ...) -> i32; }\n"));
  }
}
