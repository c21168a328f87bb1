// Part of the NineOldAndroids stand-in: its PropertyValuesHolder.
package com.nineoldandroids.animation;

import com.nineoldandroids.util.Property;

/**
 * The values one property runs through, by property object or by name.
 */
public abstract class PropertyValuesHolder {
    public static final TypeEvaluator floatEvaluator = new TypeEvaluator() {
    };

    public String propertyName;
    public Property property;
    public float[] values;

    public void setFloatValues(float... values) {
        this.values = values;
    }

    /** The platform holder for these values. */
    public android.animation.PropertyValuesHolder build() {
        String name = property != null ? property.name : propertyName;
        return android.animation.PropertyValuesHolder.ofFloat(name, values);
    }

    /**
     * Float values for one property.
     */
    public static final class FloatPropertyValuesHolder extends PropertyValuesHolder {

        public FloatPropertyValuesHolder(String propertyName, float... values) {
            this.propertyName = propertyName;
            setFloatValues(values);
        }

        public FloatPropertyValuesHolder(Property property, float... values) {
            this.property = property;
            this.propertyName = property.name;
            setFloatValues(values);
        }
    }
}
