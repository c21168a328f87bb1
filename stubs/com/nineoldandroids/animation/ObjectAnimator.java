// Part of the NineOldAndroids stand-in: its ObjectAnimator.
package com.nineoldandroids.animation;

import com.nineoldandroids.util.Property;

/**
 * Animates properties of one target object.
 */
public final class ObjectAnimator extends Animator {
    public final Object target;
    public String propertyName;
    public Property property;
    public PropertyValuesHolder[] values;
    /** Cleared when the values change; build() sets it again. */
    public boolean initialized;

    public ObjectAnimator(Object target, String propertyName) {
        this.target = target;
        this.propertyName = propertyName;
    }

    public void setValues(PropertyValuesHolder... values) {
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
