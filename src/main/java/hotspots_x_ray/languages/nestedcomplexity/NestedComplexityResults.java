/*
 * Exposes the recorded nesting blocks and complex conditional expressions alongside the inherited
 * complexity value.
 */
package hotspots_x_ray.languages.nestedcomplexity;

import hotspots_x_ray.languages.ComplexityResult;

import java.util.List;

public interface NestedComplexityResults extends ComplexityResult {
  List<ComplexityBlock> shapes();

  List<ComplexConditionalExpression> complexConditionals();
}
