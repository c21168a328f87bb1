/*
 * An immutable pair of a library name and a version string, both required non-null, with value
 * equality, a matching hash, and a readable string form.
 */
package licenses;

public final class LibraryVersion {
    public final String libraryName;
    public final String version;

    /**
     * Name is checked first, so a call with both arguments null reports "Null libraryName".
     */
    public LibraryVersion(String libraryName, String version) {
        if (libraryName == null) {
            throw new NullPointerException("Null libraryName");
        }
        this.libraryName = libraryName;
        if (version == null) {
            throw new NullPointerException("Null version");
        }
        this.version = version;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean equal = true;
        if (obj == this) {
            return true;
        }
        if (obj instanceof LibraryVersion) {
            LibraryVersion libraryVersion = (LibraryVersion) obj;
            String ownName = this.libraryName;
            String otherName = libraryVersion.libraryName;
            // Both fields must match by String.equals; two instances with the same name but
            // different versions are unequal.
            if (!ownName.equals(otherName) || !this.version.equals(libraryVersion.version)) {
                equal = false;
            }
            return equal;
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Mixes both fields that equals compares, so equal instances always hash alike. The name
        // hash is XORed with 1000003, multiplied by it, then XORed with the version hash.
        return ((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ this.version.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder sb = new StringBuilder("LibraryVersion{libraryName=");
        sb.append(this.libraryName);
        sb.append(", version=");
        return sb.append(this.version).append("}").toString();
    }
}
