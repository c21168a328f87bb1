/*
 * Lazily creates a single FrameworkOpenHelper the first time getDelegate runs, under a private
 * lock, and forwards close and getDatabase to it. Each new delegate gets a fresh one-element
 * DatabaseWrapper array. The write-ahead-logging flag can be set before the delegate exists; it is
 * stored and then applied when the delegate is created. close also goes through getDelegate, so it
 * creates a delegate first if none exists yet.
 */
package app.database;

import android.content.Context;
import android.os.Build;

import androidx.appcompat.widget.d0_2;

import java.io.File;

import sqlite.OpenHelper;
import sqlite.SqlDatabase;

public final class DatabaseHelper implements OpenHelper {

    public final Context context;

    public final String name;

    public final d0_2 callback;

    public final boolean noBackupFiles;

    public final Object lock;

    public FrameworkOpenHelper delegate;

    public boolean writeAheadLogging;

    public DatabaseHelper(Context context, String str, d0_2 callback, boolean noBackupFiles) {
        this.context = context;
        this.name = str;
        this.callback = callback;
        this.noBackupFiles = noBackupFiles;
        this.lock = new Object();
    }

    public final FrameworkOpenHelper getDelegate() {
        synchronized (this.lock) {
            if (this.delegate == null) {
                DatabaseWrapper[] databaseWrappers = new DatabaseWrapper[1];
                // The name is passed unchanged before API 23, when it is null, or when
                // noBackupFiles is false. Otherwise the database goes under getNoBackupFilesDir
                // and the absolute path is passed instead.
                if (Build.VERSION.SDK_INT < 23 || this.name == null || !this.noBackupFiles) {
                    this.delegate = new FrameworkOpenHelper(context, this.name, databaseWrappers, this.callback);
                } else {
                    File file = new File(this.context.getNoBackupFilesDir(), this.name);
                    this.delegate = new FrameworkOpenHelper(context, file.getAbsolutePath(), databaseWrappers, this.callback);
                }
                this.delegate.setWriteAheadLoggingEnabled(this.writeAheadLogging);
            }
            return this.delegate;
        }
    }

    @Override
    public final void close() {
        getDelegate().close();
    }

    @Override
    public final String getDatabaseName() {
        return this.name;
    }

    @Override
    public final SqlDatabase getDatabase() {
        return getDelegate().getWrapper();
    }

    @Override
    public final void setWriteAheadLoggingEnabled(boolean writeAheadLoggingEnabled) {
        // This uses the same lock as getDelegate, so a delegate being created at the same moment
        // cannot miss the new value.
        synchronized (this.lock) {
            FrameworkOpenHelper frameworkOpenHelper = this.delegate;
            if (frameworkOpenHelper != null) {
                frameworkOpenHelper.setWriteAheadLoggingEnabled(writeAheadLoggingEnabled);
            }
            this.writeAheadLogging = writeAheadLoggingEnabled;
        }
    }

}
