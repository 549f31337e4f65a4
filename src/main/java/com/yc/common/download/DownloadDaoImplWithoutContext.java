/*
 * SQLite-backed store for download records kept in one table keyed by hashId. The constructor
 * opens the app-private download.db through DownloadUtils.CONTEXT. If the stored version is below
 * DB_VERSION, it runs the upgrade chain from UpdaterBuilder, which drops and recreates the table.
 * Rows are written through DownloadEntityDBBuilder.deconstruct and read back into jobs through its
 * build method. Every public method checks mDb first, so when opening failed they do nothing,
 * return false, or return an empty list.
 */
package com.yc.common.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import com.yc.common.utils.DownloadUtils;

import java.io.File;
import java.util.ArrayList;

public class DownloadDaoImplWithoutContext implements DownloadDao {
    /**
     * Target schema version; it must match a case in UpdaterBuilder, since any other value leaves
     * the builder returning null.
     */
    private static final int DB_VERSION = 1;
    private static final String TAG = "DownloadDaoImplWithoutContext";
    private static final String TABLE_DOWNLOAD = "download";
    private SQLiteDatabase mDb;
    private String mPath;

    public DownloadDaoImplWithoutContext(String path) {
        mPath = path;
        mDb = getDbInMemory();
        if (mDb != null) {
            // A new SQLite database reports version 0, so the first run builds the schema, while
            // an existing version-1 database is left as is.
            if (mDb.getVersion() < DB_VERSION) {
                DatabaseUpdater updater = new UpdaterBuilder()
                        .getUpdater(DB_VERSION);
                // The V1 step drops the table before recreating it, so rows from any older schema
                // are discarded.
                updater.update();
            }
        }
    }

    private android.database.sqlite.SQLiteDatabase getDb() {
        SQLiteDatabase db = null;
        File f = new File(DownloadHelper.getDownloadPath());
        if (!f.exists()) {
            f.mkdirs();
        }
        try {
            db = SQLiteDatabase.openDatabase(mPath, null,
                    SQLiteDatabase.CREATE_IF_NECESSARY);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return db;
    }

    private android.database.sqlite.SQLiteDatabase getDbInMemory() {
        SQLiteDatabase db = null;
        try {
            // Ignores mPath and uses the app's private database directory. Any failure, including
            // a null CONTEXT, is printed and yields null.
            db = DownloadUtils.CONTEXT.openOrCreateDatabase("download.db",Context.MODE_PRIVATE,null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return db;
    }

    @Override
    public boolean add(DownloadEntity entry) {
        boolean success = false;
        if (mDb != null) {
            ContentValues media = new ContentValues();
            // The saved progress is written only when the entity is not set to start over.
            if (!entry.isFromStart()) {
                media.put("downloaded", entry.getDownloaded());
            }
            // putAll runs after the progress put, so a same-named key from deconstruct replaces
            // it.
            media.putAll(new DownloadEntityDBBuilder().deconstruct(entry));
            // The id is compared as text against the VARCHAR hashId column, so id 42 is bound as
            // "42".
            String[] idargs = { "" + entry.getId() };
            long var = mDb.update(TABLE_DOWNLOAD, media, "hashId=?",
                    idargs);
            // Zero rows updated means no record exists for this id yet.
            if (var == 0l) {
                var = mDb.insert(TABLE_DOWNLOAD, null, media);
            }
            // After an insert, var is its row id, or -1 when nothing was stored.
            if (var != -1) {
                success = true;
            } else {
                success = false;
            }
        }
        return success;
    }

    @Override
    public void setStatus(DownloadEntity entry, int downloaded) {
        try {
            if (mDb != null) {
                ContentValues media = new ContentValues();
                media.put("downloaded", downloaded);
                String[] idargs = { "" + entry.getId() };
                int var = mDb.update(TABLE_DOWNLOAD, media, "hashId=?",
                        idargs);
                if (var == 0) {
                    Log.e(TAG, "Failed to update download");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public ArrayList<DownloadJob> getAllDownloadJobs() {
        ArrayList<DownloadJob> jobs = new ArrayList<DownloadJob>();
        if (mDb != null) {
            Cursor c = mDb.query(TABLE_DOWNLOAD, null, null, null,
                    null, null, null);
            // moveToFirst is false on an empty result, which skips the loop.
            if (c.moveToFirst()) {
                while (!c.isAfterLast()) {
                    jobs.add(new DownloadEntityDBBuilder()
                            .build(c));
                    c.moveToNext();
                }
            }
            c.close();
        }
        return jobs;
    }

    @Override
    public void remove(DownloadJob media) {
        if (mDb != null) {
            // Deletes by the id of the job's entity, matching the hashId key that add writes.
            String[] idargs = { "" + media.getEntity().getId() };
            mDb.delete(TABLE_DOWNLOAD, "hashId=?", idargs);
        }
    }

    private class UpdaterBuilder {
        /**
         * Builds the step for version i and chains the step for i - 1 when i is more than one
         * above the stored version, so older steps run first.
         */
        public DatabaseUpdater getUpdater(int i) {
            DatabaseUpdater updater = null;
            switch (i) {
                case 0:
                    updater = null;
                    break;
                case 1:
                    updater = new DatabaseUpdaterV1();
                    break;
            }

            // With DB_VERSION 1 on a new database, this check is 1 > 0 + 1, which is false, so a
            // single V1 step is returned.
            if (i > mDb.getVersion() + 1) {
                updater.setUpdater(getUpdater(i - 1));
            }

            return updater;
        }
    }

    /**
     * Brings the schema to version 1 by first running any chained predecessor, then dropping and
     * recreating the table and recording version 1.
     */
    private class DatabaseUpdaterV1 extends DatabaseUpdater {
        private static final int VERSION = 1;

        public DatabaseUpdaterV1() {
            super();
        }

        public DatabaseUpdaterV1(DatabaseUpdater parent) {
            super();
            setUpdater(parent);
        }

        @Override
        public void update() {
            if (getUpdater() != null) {
                getUpdater().update();
            }

            // DROP TABLE without IF EXISTS throws when the table is absent, as on a new database.
            // That exception is logged and the step continues.
            try {
                mDb.execSQL("DROP TABLE " + TABLE_DOWNLOAD
                        + ";");
            } catch (SQLiteException e) {
                Log.v(TAG, "Library table not existing");
            }
            createTables();
            // The version is recorded last, so a failure in createTables leaves the old version
            // and the upgrade runs again on the next open.
            mDb.setVersion(VERSION);
        }

        private void createTables() {
            // hashId is UNIQUE, so an insert of an id that is already stored fails, which add
            // reports as false.
            mDb.execSQL("CREATE TABLE IF NOT EXISTS "
                    + TABLE_DOWNLOAD
                    + " (hashId VARCHAR UNIQUE, downloaded INTEGER,"
                    + "display_name VARCHAR, media_name VARCHAR, file_length INTEGER, media_mid VARCHAR,"
                    + "download_url VARCHAR,request_downloadInfo_url VARCHAR, media_taskname VARCHAR,"
                    + "media_type VARCHAR);");
        }
    }

}
