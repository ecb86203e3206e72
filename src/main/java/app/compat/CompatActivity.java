/*
 * An abstract activity base that only adds a public TypedWrapper field.
 */
package app.compat;

import app.version.TypedWrapper;

/**
 * A ui.BaseActivity that holds a TypedWrapper its subclass sets.
 */
public abstract class CompatActivity extends ui.BaseActivity {
    public TypedWrapper wrapper;
}
