/*
 * Keeps a final reference to one TextView for the caller's text handling.
 */
package display;

import android.widget.TextView;

/**
 * Holds the TextView whose text the caller handles.
 */
public final class TextViewHelper {
    public final TextView textView;

    public TextViewHelper(TextView textView) {
        this.textView = textView;
    }
}
