/*
 * A cursor factory passed to rawQueryWithFactory by DatabaseWrapper. Android calls newCursor with
 * the compiled SQLiteQuery, the SqlQuery binds its arguments through a ProgramBinder, and then a
 * plain SQLiteCursor is built over the bound query.
 */
package app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import sqlite.SqlQuery;

public final class QueryCursorFactory implements SQLiteDatabase.CursorFactory {

    /**
     * DatabaseWrapper passes 0, and any other value gives the same result.
     */
    public final int type;

    public final SqlQuery source;

    @Override
    public final Cursor newCursor(SQLiteDatabase database, SQLiteCursorDriver driver, String name, SQLiteQuery query) {
        // Both variants bind the query arguments before the cursor is created
        switch (this.type) {
            case 0:
                this.source.bind(new ProgramBinder(query));
                return new SQLiteCursor(driver, name, query);
            default:
                this.source.bind(new ProgramBinder(query));
                return new SQLiteCursor(driver, name, query);
        }
    }

    public QueryCursorFactory(SqlQuery source, int type) {
        this.type = type;
        this.source = source;
    }

}
