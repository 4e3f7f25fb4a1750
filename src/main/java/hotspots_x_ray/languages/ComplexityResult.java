/*
 * Lets callers read one integer complexity total from any language's counting listener.
 */
package hotspots_x_ray.languages;

public interface ComplexityResult {
  public int complexityValue();
}
