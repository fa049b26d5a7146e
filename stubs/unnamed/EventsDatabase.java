package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** Stand-in for Firebase datatransport's SchemaManager: the database of events waiting to be sent. */
public final class EventsDatabase extends SQLiteOpenHelper {
    public static int SCHEMA_VERSION = 1;

    public EventsDatabase(int version, Context context, String name) {
        super(context, name, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL, payload BLOB NOT NULL, timestamp_ms INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops every queued event on upgrade, whereas datatransport's SchemaManager applies its
        // migrations step by step.
        db.execSQL("DROP TABLE IF EXISTS events");
        onCreate(db);
    }
}
