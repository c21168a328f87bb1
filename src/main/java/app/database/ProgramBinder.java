/*
 * Forwards typed bind calls and close to a compiled SQLiteProgram, whose parameter indices start
 * at 1. It is the target that SqlQuery.bind writes to inside QueryCursorFactory, and the base
 * class of StatementWrapper. Closing the binder closes the underlying program.
 */
package app.database;

import android.database.sqlite.SQLiteProgram;

import java.io.Closeable;

public class ProgramBinder implements Closeable {

    public final SQLiteProgram program;

    public ProgramBinder(SQLiteProgram program) {
        this.program = program;
    }

    public final void bindBlob(int index, byte[] value) {
        this.program.bindBlob(index, value);
    }

    public final void bindDouble(int index, double value) {
        this.program.bindDouble(index, value);
    }

    @Override
    public final void close() {
        this.program.close();
    }

    public final void bindLong(int index, long value) {
        this.program.bindLong(index, value);
    }

    public final void bindNull(int index) {
        this.program.bindNull(index);
    }

    public final void bindString(int index, String value) {
        this.program.bindString(index, value);
    }

}
