/*
 * Adds collected fields to the functions a FunctionsResult already exposes.
 */
package hotspots_x_ray.languages.cohesion;

import hotspots_x_ray.languages.FunctionsResult;

import java.util.List;

public interface CohesionResult extends FunctionsResult {
    List<Field> getFields();
}
