// Part of the property-animation stand-in: float property values.
package animation;

import property.AnimatedProperty;

/**
 * Float values for one property.
 */
public final class FloatPropertyValues extends PropertyValuesHolder2 {

    public FloatPropertyValues(String propertyName, float... values) {
        this.propertyName = propertyName;
        setFloatValues(values);
    }

    public FloatPropertyValues(AnimatedProperty property, float... values) {
        this.property = property;
        this.propertyName = property.name;
        setFloatValues(values);
    }
}
