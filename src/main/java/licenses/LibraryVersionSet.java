/*
 * Formats library versions as space-separated "name/version" tokens. The text for the set given at
 * construction is fixed once. describe appends a fresh rendering of the delegate's current set
 * whenever that set is non-empty.
 */
package licenses;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public final class LibraryVersionSet {
    public final String description;
    public final Delegate delegate;

    public LibraryVersionSet(Set set, Delegate delegate) {
        this.description = formatVersions(set);
        this.delegate = delegate;
    }

    /**
     * The order follows the set's iterator, and an empty set gives "". For example, {a/1, b/2}
     * could give "a/1 b/2" with no trailing space.
     */
    public static String formatVersions(Set set) {
        StringBuilder sb = new StringBuilder();
        Iterator it = set.iterator();
        while (it.hasNext()) {
            LibraryVersion libraryVersion = (LibraryVersion) it.next();
            sb.append(libraryVersion.libraryName);
            sb.append('/');
            sb.append(libraryVersion.version);
            if (it.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    public final String describe() {
        Delegate delegate = this.delegate;
        Set set;
        synchronized ((Set) delegate.target) {
            set = Collections.unmodifiableSet((Set) delegate.target);
        }
        // With an empty delegate set, only the fixed description is returned, with no trailing
        // space.
        if (!set.isEmpty()) {
            return this.description + " " + formatVersions(delegate.snapshot());
        }
        return this.description;
    }
}
