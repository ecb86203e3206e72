/*
 * Keeps a final reference to one EditText for the caller's input handling.
 */
package edit;

import android.widget.EditText;

/**
 * Holds the EditText whose input the caller handles.
 */
public final class EditTextHelper {
    public final EditText editText;

    public EditTextHelper(EditText editText) {
        this.editText = editText;
    }
}
