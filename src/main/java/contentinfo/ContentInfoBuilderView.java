/*
 * A builder contract: set the flags, extras and link uri, then build yields the holder.
 */
package contentinfo;

import android.net.Uri;
import android.os.Bundle;

/**
 * Builds a ContentInfoHolder step by step.
 */
public interface ContentInfoBuilderView {
    void setFlags(int flags);

    void setExtras(Bundle extras);

    void setLinkUri(Uri linkUri);

    ContentInfoHolder build();
}
