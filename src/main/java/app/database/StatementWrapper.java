/*
 * A binder for a compiled SQLiteStatement that adds executeUpdateDelete, which runs the statement
 * and returns the number of rows it changed. Bind calls inherited from ProgramBinder act on this
 * same statement.
 */
package app.database;

import android.database.sqlite.SQLiteStatement;

public final class StatementWrapper extends ProgramBinder {

    public final SQLiteStatement statement;

    public StatementWrapper(SQLiteStatement statement) {
        super(statement);
        this.statement = statement;
    }

    public final int executeUpdateDelete() {
        return this.statement.executeUpdateDelete();
    }

}
