package hotspots_x_ray.languages.cohesion;

/**
 * A field of a class that methods may use: an instance member, or an accessor that stands for one.
 */
public class Field {
  public enum Origin { instanceMember, plainAccessor }

  private final String name;
  private final Origin origin;

  public Field(String name, Origin origin) {
    this.name = name;
    this.origin = origin;
  }

  public String getName() {
    return name;
  }

  public Origin getOrigin() {
    return origin;
  }

  @Override
  public String toString() {
    return name;
  }
}
