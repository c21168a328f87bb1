/*
 * Reacts to SQLite database corruption by deleting the database files through the static d0_2.c.
 * It shares a one-element DatabaseWrapper array with the code that opened the database. If the
 * database is already closed, only its main path is deleted. If it is open, the handler first
 * reads the list of attached databases, then closes it, then deletes each attached path, or only
 * the main path when the list could not be read.
 */
package app.database;

import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Pair;

import androidx.appcompat.widget.d0_2;

import java.util.List;

public final class CorruptionHandler implements DatabaseErrorHandler {

    public final d0_2 deleter;

    public final DatabaseWrapper[] connections;

    @Override
    public final void onCorruption(SQLiteDatabase sqLiteDatabase) {
        DatabaseWrapper[] databaseWrappers = this.connections;
        DatabaseWrapper databaseWrapper = databaseWrappers[0];
        // Slot 0 is replaced when it is empty or wraps a different SQLiteDatabase, so the steps
        // below always act on the database that reported the corruption.
        if (databaseWrapper == null || !(databaseWrapper.database == sqLiteDatabase)) {
            databaseWrappers[0] = new DatabaseWrapper(sqLiteDatabase);
        }
        DatabaseWrapper databaseWrapper1 = this.connections[0];
        databaseWrapper1.database.getPath();
        SQLiteDatabase sqLiteDatabase2 = databaseWrapper1.database;
        if (!sqLiteDatabase2.isOpen()) {
            d0_2.c(sqLiteDatabase2.getPath());
        } else {
            // Delete the main database file and every attached one
            List<Pair<String, String>> list = null;
            try {
                // A failure in getAttachedDbs is swallowed and leaves list null, which makes the
                // finally block delete only the main path. Deletion sits in finally, so it still
                // runs if close throws.
                try {
                    list = sqLiteDatabase2.getAttachedDbs();
                } catch (SQLiteException e) {
                }
                databaseWrapper1.close();
            } finally {
                if (list != null) {
                    for (Pair pair : list) {
                        d0_2.c((String) pair.second);
                    }
                } else {
                    d0_2.c(sqLiteDatabase2.getPath());
                }
            }
        }
    }

    public CorruptionHandler(d0_2 deleter, DatabaseWrapper[] connections) {
        this.deleter = deleter;
        this.connections = connections;
    }

}
