/*
 * Read-only view exposing the clip, flags and source, and the underlying platform ContentInfo.
 */
package contentinfo;

import android.content.ClipData;
import android.view.ContentInfo;

/**
 * Read access to a piece of content moved into a view (a platform ContentInfo).
 */
public interface ContentInfoView {
    ClipData getClip();

    int getFlags();

    int getSource();

    ContentInfo getWrapped();
}
