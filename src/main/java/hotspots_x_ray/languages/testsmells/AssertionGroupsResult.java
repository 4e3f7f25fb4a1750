/*
 * Result shared by the repeated-assertion listeners: assertion blocks, each a list of statement
 * strings.
 */
package hotspots_x_ray.languages.testsmells;

import java.util.List;

public interface AssertionGroupsResult {
  List<List<String>> assertionGroups();
}
