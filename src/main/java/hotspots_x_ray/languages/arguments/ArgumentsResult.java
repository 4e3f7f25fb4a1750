/*
 * Shared contract through which each argument extractor below hands back its collected argument
 * descriptions.
 */
package hotspots_x_ray.languages.arguments;

import java.util.List;

public interface ArgumentsResult {
    List<ArgumentDescription> arguments();
}
