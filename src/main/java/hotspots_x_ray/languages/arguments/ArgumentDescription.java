package hotspots_x_ray.languages.arguments;

/**
 * One argument of a function: its type as the source gives it (or a placeholder such as
 * "dynamic" where the language leaves it out), and its name where the extractor knows it.
 */
public class ArgumentDescription {
  private final String type;
  private final String name;

  public ArgumentDescription(String type) {
    this(type, null);
  }

  public ArgumentDescription(String type, String name) {
    this.type = type;
    this.name = name;
  }

  public String getType() {
    return type;
  }

  public String getName() {
    return name;
  }

  @Override
  public String toString() {
    return name == null ? type : type + " " + name;
  }
}
