// Stand-in for the Play services font provider (com.google.android.gms.fonts) that answers
// androidx.content.action.LOAD_EMOJI_FONT: serves the font bytes it is handed. The real provider
// returns file ids to open; this one returns the font's bytes in the query's row.
package com.google.android.gms.fonts;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

public final class FontProvider extends ContentProvider {
    /** The font file's bytes. */
    public byte[] font;

    @Override
    public boolean onCreate() {
        return true;
    }

    /** Answers any query with one row whose "font" column holds the font bytes. */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[] {"font"});
        cursor.addRow(new Object[] {font});
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return "font/ttf";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
