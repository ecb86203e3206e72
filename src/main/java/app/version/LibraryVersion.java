/*
 * Holds a library name paired with a required version string as an immutable value, with
 * field-based equality, hashing and a readable form.
 */
package app.version;

import textutil.BuilderUtils;

public final class LibraryVersion {
    public final String libraryName;
    public final String version;

    /**
     * Only version is null-checked; libraryName is stored as given.
     */
    public LibraryVersion(String libraryName, String version) {
        this.libraryName = libraryName;
        if (version != null) {
            this.version = version;
            return;
        }
        throw new NullPointerException("Null version");
    }

    /**
     * Equal only to another LibraryVersion whose name and version both match by String.equals;
     * null or any other type gives false.
     */
    public final boolean equals(Object other) {
        boolean equal = false;
        if (other == this) {
            return true;
        }
        boolean sameType = other instanceof LibraryVersion;
        if (sameType) {
            LibraryVersion libraryVersion = (LibraryVersion) other;
            if (!this.libraryName.equals(libraryVersion.libraryName) || !this.version.equals(libraryVersion.version)) {
                equal = false;
            } else {
                equal = true;
            }
        }
        return equal;
    }

    public final int hashCode() {
        return ((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ this.version.hashCode();
    }

    public final String toString() {
        return BuilderUtils.appendAndBuild(new StringBuilder("LibraryVersion{libraryName=").append(this.libraryName).append(", version="), this.version, "}");
    }
}
