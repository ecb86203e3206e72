/*
 * Builds the platform InputContentInfo, which needs API 25, at construction and keeps only that
 * wrapped object, not the separate arguments.
 */
package inputapi;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

/**
 * Content committed by an input method, held as the platform InputContentInfo (API 25+).
 */
public final class PlatformContentInfo {
    public final InputContentInfo info;

    public PlatformContentInfo(Uri contentUri, ClipDescription description, Uri linkUri) {
        this.info = new InputContentInfo(contentUri, description, linkUri);
    }
}
