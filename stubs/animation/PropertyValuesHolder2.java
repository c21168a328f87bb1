// Part of the property-animation stand-in: its PropertyValuesHolder.
package animation;

import evaluator.ValueEvaluator;
import property.AnimatedProperty;

/**
 * The values one property runs through, by property object or by name.
 */
public abstract class PropertyValuesHolder2 {
    public static final ValueEvaluator floatEvaluator = new ValueEvaluator() {
    };

    public String propertyName;
    public AnimatedProperty property;
    public float[] values;

    public void setFloatValues(float... values) {
        this.values = values;
    }

    /** The platform holder for these values. */
    public android.animation.PropertyValuesHolder build() {
        String name = property != null ? property.name : propertyName;
        return android.animation.PropertyValuesHolder.ofFloat(name, values);
    }
}
