/*
 * Parses a small Go package, a struct with an embedded type plus two pointer-receiver methods, and
 * checks the fields and functions the Go cohesion listener reports. The walk starts from the
 * translationunit rule.
 */
package hotspots_x_ray.languages.cohesion;

import hotspots_x_ray.languages.FunctionDefinition;
import hotspots_x_ray.languages.ScriptParse;
import hotspots_x_ray.languages.generated.GoLexer;
import hotspots_x_ray.languages.generated.GoParser;
import org.junit.Test;

import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class GoCohesionPropertiesListenerTest {

  private static final String STACK = String.join("\n",
      "package stack",
      "",
      "import \"sync\"",
      "",
      "type Stack struct {",
      "\tsync.Mutex",
      "\titems []int // the values",
      "\tsize  int `json:\"size\"`",
      "}",
      "",
      "/* pushes { a value */",
      "func (s *Stack) Push(v int) {",
      "\tif v > 0 {",
      "\t\ts.items = append(s.items, v)",
      "\t}",
      "}",
      "",
      "func (s *Stack) Size() (n int, err error) {",
      "\tf := func() int { return s.size }",
      "\treturn f(), nil",
      "}",
      "");

  @Test
  public void reportsStructFieldsAndTheMethodsThatUseThem() {
    GoCohesionPropertiesListener listener = ScriptParse.walk(STACK, GoLexer::new, GoParser::new,
        GoParser::translationunit, new GoCohesionPropertiesListener());

    // The embedded sync.Mutex has no field name and is left out. items and size are listed in
    // declaration order.
    assertEquals(List.of("items", "size"),
        listener.getFields().stream().map(Field::getName).collect(Collectors.toList()));

    List<FunctionDefinition> functions = listener.getFunctions();
    // Only two functions are expected, so the func literal assigned to f inside Size is not
    // reported separately.
    assertEquals(2, functions.size());
    assertEquals("Push", functions.get(0).getName());
    assertEquals(12, functions.get(0).getStartLine());
    assertEquals(16, functions.get(0).getEndLine());
    // Only fragments of each body are checked, and those fragments already have their whitespace
    // removed.
    assertTrue(functions.get(0).getBody().contains("s.items=append(s.items,v)"));
    assertEquals("Size", functions.get(1).getName());
    assertEquals(18, functions.get(1).getStartLine());
    assertEquals(21, functions.get(1).getEndLine());
    assertTrue(functions.get(1).getBody().contains("s.size"));
  }
}
