// Part of the NineOldAndroids stand-in: a view property animated by name, such as "alpha".
package com.nineoldandroids.util;

public class Property {
    public final String name;

    public Property(String name) {
        this.name = name;
    }
}
