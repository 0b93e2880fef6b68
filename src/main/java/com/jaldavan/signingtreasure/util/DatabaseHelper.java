package com.jaldavan.signingtreasure.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Opens a read-only database that is first copied from an asset of the same name.
 */
public final class DatabaseHelper {

    private Context context;

    private String databaseName;

    public DatabaseHelper(Context context, String dbName) {
        this.context = context;
        databaseName = dbName;
    }

    /**
     * synchronized so that two callers cannot copy the file at the same time.
     */
    public final synchronized SQLiteDatabase openDatabase() {
        File file = context.getDatabasePath(databaseName);
        // copy the bundled database out of the assets on first use
        if (file != null && !file.exists()) {
            try {
                InputStream reader = context.getAssets().open(databaseName);
                // writeStream closes the reader.
                FileUtils.writeStream(file, reader);
            } catch (IOException | RuntimeException e) {
                // A partial copy is removed, so the next call copies again.
                file.delete();
                throw new RuntimeException("Error creating source database", e);
            }
        }

        // The database is opened read-only, so writes to it fail.
        return SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
    }
}
