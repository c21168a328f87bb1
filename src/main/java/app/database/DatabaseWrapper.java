/*
 * Adapts an Android SQLiteDatabase to the SqlDatabase interface, with each method forwarding to
 * the wrapped database. Queries go through a QueryCursorFactory, so the SqlQuery binds its own
 * arguments onto the compiled query.
 */
package app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.gms.internal.measurement.k3_2;

import sqlite.SqlDatabase;
import sqlite.SqlQuery;

public final class DatabaseWrapper implements SqlDatabase {

    public static final String[] EMPTY_ARGS = new String[0];

    public final SQLiteDatabase database;

    public DatabaseWrapper(SQLiteDatabase database) {
        this.database = database;
    }

    public final Cursor rawQuery(SqlQuery query) {
        QueryCursorFactory factory = new QueryCursorFactory(query, 0);
        String sql = query.getSql();
        // An empty argument array is passed because binding happens later, in
        // QueryCursorFactory.newCursor, through SqlQuery.bind.
        String[] args = DatabaseWrapper.EMPTY_ARGS;
        Cursor cursor = this.database.rawQueryWithFactory(factory, sql, args, null);
        return cursor;
    }

    public final void beginTransaction() {
        this.database.beginTransaction();
    }

    @Override
    public final void close() {
        this.database.close();
    }

    public final void endTransaction() {
        this.database.endTransaction();
    }

    public final void execSql(String s) {
        this.database.execSQL(s);
    }

    public final Cursor query(String s) {
        // The plain SQL string is wrapped in k3_2 and then runs through rawQuery like any other
        // SqlQuery.
        return this.rawQuery(new k3_2(s));
    }

    public final void markTransactionSuccessful() {
        this.database.setTransactionSuccessful();
    }

}
