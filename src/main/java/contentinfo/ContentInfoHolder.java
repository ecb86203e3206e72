/*
 * Immutable wrapper around one content view, stored without copying.
 */
package contentinfo;

/**
 * Holds the view of one built piece of content.
 */
public final class ContentInfoHolder {
    public final ContentInfoView view;

    public ContentInfoHolder(ContentInfoView view) {
        this.view = view;
    }
}
