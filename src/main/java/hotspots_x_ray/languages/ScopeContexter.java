package hotspots_x_ray.languages;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Tracks the names enclosing the current point of a tree walk, e.g. classes or functions, and
 * qualifies a name with them, outermost first, joined by the separator.
 */
public class ScopeContexter {
  private final String separator;
  private final Deque<String> scopes = new ArrayDeque<>();

  public ScopeContexter(String separator) {
    this.separator = separator;
  }

  public void extend(String name) {
    scopes.addLast(name);
  }

  public void shrink() {
    scopes.pollLast();
  }

  public int depth() {
    return scopes.size();
  }

  /**
   * The innermost name, the one on top of the stack; empty when nothing encloses.
   */
  public String currentTopScope() {
    return scopes.isEmpty() ? "" : scopes.peekLast();
  }

  public String scope(String name) {
    if (scopes.isEmpty()) {
      return name;
    }
    return String.join(separator, scopes) + separator + name;
  }
}
