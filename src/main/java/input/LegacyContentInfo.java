/*
 * Immutable record of committed input content: the content uri, its description, an optional link
 * uri, and the kind and marker values stored exactly as passed.
 */
package input;

import android.content.ClipDescription;
import android.net.Uri;

/**
 * Content committed by an input method on platforms without InputContentInfo: the values as given.
 */
public final class LegacyContentInfo {
    public final Uri contentUri;
    public final ClipDescription description;
    public final Uri linkUri;
    public final int kind;
    public final boolean marker;

    public LegacyContentInfo(Uri contentUri, ClipDescription description, Uri linkUri, int kind, boolean marker) {
        this.contentUri = contentUri;
        this.description = description;
        this.linkUri = linkUri;
        this.kind = kind;
        this.marker = marker;
    }
}
