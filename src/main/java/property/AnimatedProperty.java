package property;

/**
 * A view property animated by name, such as "alpha".
 */
public class AnimatedProperty {
    public final String name;

    public AnimatedProperty(String name) {
        this.name = name;
    }
}
