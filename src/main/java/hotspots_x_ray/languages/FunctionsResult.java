package hotspots_x_ray.languages;

import java.util.List;

/**
 * Common read access to the functions a listener collected during a tree walk.
 */
public interface FunctionsResult {
  List<FunctionDefinition> getFunctions();
}
