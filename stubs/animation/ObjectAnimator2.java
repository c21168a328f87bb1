// Part of the property-animation stand-in: its ObjectAnimator.
package animation;

import property.AnimatedProperty;

/**
 * Animates properties of one target object.
 */
public final class ObjectAnimator2 extends Animator2 {
    public final Object target;
    public String propertyName;
    public AnimatedProperty property;
    public PropertyValuesHolder2[] values;
    /** Cleared when the values change; build() sets it again. */
    public boolean initialized;

    public ObjectAnimator2(Object target, String propertyName) {
        this.target = target;
        this.propertyName = propertyName;
    }

    public void setValues(PropertyValuesHolder2... values) {
        this.values = values;
        this.initialized = false;
    }

    @Override
    public android.animation.Animator build() {
        android.animation.PropertyValuesHolder[] holders = new android.animation.PropertyValuesHolder[values == null ? 0 : values.length];
        for (int i = 0; i < holders.length; i++) {
            holders[i] = values[i].build();
        }
        initialized = true;
        return android.animation.ObjectAnimator.ofPropertyValuesHolder(target, holders);
    }
}
