/*
 * Persists scheduled events into two SQLite tables and de-duplicates transport contexts, so many
 * events share one context row. persist looks a context up by backend name, priority ordinal and
 * Base64 extras, inserts it when it is absent, then inserts the event pointing at that id.
 * runGuarded hands a PendingAction the writable database inside one transaction, which commits
 * only if apply returns normally.
 */
package app.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Base64;

import app.splash.PendingAction;
import app.sync.Guard;
import app.transport.Event;
import app.transport.TransportContext;

import org.json.JSONObject;

/**
 * SQLite store of scheduled events, each linked to one row of its transport context. Extras are
 * kept as Base64 text (DEFAULT flags), metadata as a JSON object.
 */
public final class EventStore extends SQLiteOpenHelper implements Guard {

    public EventStore(Context context) {
        // Opens or creates transport_events.db at schema version 1; the null cursor factory means
        // default cursors.
        super(context, "transport_events.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // There is no unique constraint on the triple that persist matches on, so the only thing
        // keeping context rows unique is the lookup before each insert.
        db.execSQL("CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL, priority INTEGER NOT NULL, extras TEXT)");
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER NOT NULL REFERENCES transport_contexts(_id), payload BLOB, metadata TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Runs the action over the writable database in one transaction. */
    public void runGuarded(PendingAction action) {
        SQLiteDatabase db = getWritableDatabase();
        // When apply throws, setTransactionSuccessful is skipped, so endTransaction rolls
        // everything back and the exception propagates to the caller.
        db.beginTransaction();
        try {
            action.apply(db);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** Stores the event under the context's row, reusing the row of an equal context. */
    public void persist(TransportContext context, Event event) {
        SQLiteDatabase db = getWritableDatabase();
        // The lookup compares stored text, so extras must be encoded with these same DEFAULT flags
        // every time, or an equal context will not match.
        String extras = context.extras == null ? null : Base64.encodeToString(context.extras, Base64.DEFAULT);
        String priority = String.valueOf(context.priority.ordinal());
        // SQL equality never matches NULL, so null extras need their own IS NULL query; priority
        // is bound as text, e.g. a context with backend b, priority HIGHEST and null extras binds
        // b and 2.
        Cursor cursor = extras == null
                ? db.rawQuery("SELECT _id FROM transport_contexts WHERE backend_name = ? AND priority = ? AND extras IS NULL", new String[]{context.backendName, priority})
                : db.rawQuery("SELECT _id FROM transport_contexts WHERE backend_name = ? AND priority = ? AND extras = ?", new String[]{context.backendName, priority, extras});
        long contextId;
        try {
            // When several equal rows exist, the first one the cursor returns is reused.
            if (cursor.moveToFirst()) {
                contextId = cursor.getLong(0);
            } else {
                ContentValues row = new ContentValues();
                row.put("backend_name", context.backendName);
                row.put("priority", context.priority.ordinal());
                row.put("extras", extras);
                // insertOrThrow throws SQLException on failure instead of returning -1, and the
                // finally block still closes the cursor.
                contextId = db.insertOrThrow("transport_contexts", null, row);
            }
        } finally {
            cursor.close();
        }
        ContentValues row = new ContentValues();
        row.put("context_id", contextId);
        row.put("payload", event.payload);
        // The metadata map is stored as a JSON object string, e.g. a map of k to v becomes
        // {"k":"v"}.
        row.put("metadata", new JSONObject(event.metadata).toString());
        db.insertOrThrow("events", null, row);
    }
}
