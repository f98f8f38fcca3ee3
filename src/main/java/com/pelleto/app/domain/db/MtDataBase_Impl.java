/*
 * Defines the database for two tables, tags and tracks, and hands out one lazily created DAO for
 * each. createOpenHelper() builds the SQLite helper around a delegate that creates, drops, opens
 * and validates the schema. onOpen() stores the opened database and starts the invalidation
 * tracker before any registered callback sees it. onValidateSchema() compares the layouts on disk
 * against fixed expectations: it checks tags first and checks tracks only if tags matches.
 * clearAllTables() empties both tables in one transaction and then compacts the file.
 */
package com.pelleto.app.domain.db;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Schema wiring for the tags and tracks tables. The DDL in createAllTables(), the expected columns
 * in onValidateSchema() and
 * the bind and read code in both DAOs must all describe the same columns. Change one and the
 * others must change with it.
 */
public final class MtDataBase_Impl extends MtDataBase {
    /**
     * Volatile, so once another thread has stored a built instance, the unsynchronized null check
     * in tagDao() sees it.
     */
    public volatile TagDao _tagDao;
    /**
     * Volatile for the same lock-free fast path in trackDao().
     */
    public volatile TrackDao _trackDao;

    /**
     * Builds the InvalidationTracker over the two table names with empty maps. A table left out of this list is absent
     * from that object.
     */
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty, so no shadow tables and no views are registered with the tracker.
        HashMap<String, String> shadowTablesMap = new HashMap(0);
        HashMap<String, Set<String>> viewTables = new HashMap(0);
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "tags", "tracks");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 3 passed to Delegate is the schema version that RoomOpenHelper compares with the
        // version stored on disk when deciding whether to create or migrate.
        RoomOpenHelper openHelperCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
            public void createAllTables(SupportSQLiteDatabase db) {
                // Column names, types and NOT NULL flags here must match the maps built in onValidateSchema(), or
                // validation of an existing database fails.
                db.execSQL("CREATE TABLE IF NOT EXISTS `tags` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `tracks` (`id` INTEGER NOT NULL, `file` TEXT NOT NULL, `artist` TEXT NOT NULL, `album` TEXT NOT NULL, `title` TEXT NOT NULL, `picture` TEXT, `picture_big` TEXT, `picture_medium` TEXT, `picture_small` TEXT, `tags` TEXT NOT NULL, `info` TEXT NOT NULL, `duration` TEXT, `is_liked` INTEGER NOT NULL, `is_recommended` INTEGER NOT NULL, `premium` INTEGER NOT NULL, `dynamic_link` TEXT, PRIMARY KEY(`id`))");
                // room_master_table holds a single row with id 42. INSERT OR REPLACE overwrites
                // that row, so repeated creation never adds a second row.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The hash written here must equal the first hash string passed to RoomOpenHelper
                // after the delegate, or the stored identity check on open will not match.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '58fb5da6d15f073950a278d56ae6caed')");
            }

            // IF EXISTS lets this run without error when either table is already gone.
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `tags`");
                db.execSQL("DROP TABLE IF EXISTS `tracks`");
                // mCallbacks entries are only null-checked here. A null entry throws NullPointerException
                // after both tables have already been dropped.
                if (MtDataBase_Impl.this.mCallbacks != null) {
                    int size = MtDataBase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(MtDataBase_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            protected void onCreate(SupportSQLiteDatabase db) {
                // This is the same null check with no other work. A null entry in mCallbacks throws.
                if (MtDataBase_Impl.this.mCallbacks != null) {
                    int size = MtDataBase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(MtDataBase_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            protected void onOpen(SupportSQLiteDatabase db) {
                // mDatabase is assigned first, so it is already set when the tracker and the callbacks
                // run.
                MtDataBase_Impl.this.mDatabase = db;
                // The tracker is set up on the open database before the callback loop, so every
                // callback's onOpen() runs with change tracking already in place.
                MtDataBase_Impl.this.internalInitInvalidationTracker(db);
                if (MtDataBase_Impl.this.mCallbacks != null) {
                    int size = MtDataBase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        MtDataBase_Impl.this.mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Removes any FTS content-sync triggers before migration steps alter tables.
                DBUtil.dropFtsSyncTriggers(db);
            }

            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                HashMap tagsColumns = new HashMap(2);
                // The arguments are the column name, declared type, NOT NULL flag, position in the
                // primary key (1 for id, 0 for columns outside it) and default value (none).
                tagsColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                tagsColumns.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                TableInfo expectedTags = new TableInfo("tags", tagsColumns, new HashSet(0), new HashSet(0));
                // TableInfo.read() inspects the table as it exists in db. A missing or extra
                // column, a changed type or a flipped NOT NULL flag makes equals() false.
                TableInfo existingTags = TableInfo.read(db, "tags");
                // Tracks is checked only after tags passes. A tags mismatch returns at once, with
                // a message that names only tags.
                if (expectedTags.equals(existingTags)) {
                    HashMap tracksColumns = new HashMap(16);
                    tracksColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                    tracksColumns.put("file", new TableInfo.Column("file", "TEXT", true, 0, null, 1));
                    tracksColumns.put("artist", new TableInfo.Column("artist", "TEXT", true, 0, null, 1));
                    tracksColumns.put("album", new TableInfo.Column("album", "TEXT", true, 0, null, 1));
                    tracksColumns.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                    // The four picture columns, duration and dynamic_link are the only nullable
                    // tracks columns. They match the TEXT columns declared without NOT NULL in
                    // createAllTables().
                    tracksColumns.put("picture", new TableInfo.Column("picture", "TEXT", false, 0, null, 1));
                    tracksColumns.put("picture_big", new TableInfo.Column("picture_big", "TEXT", false, 0, null, 1));
                    tracksColumns.put("picture_medium", new TableInfo.Column("picture_medium", "TEXT", false, 0, null, 1));
                    tracksColumns.put("picture_small", new TableInfo.Column("picture_small", "TEXT", false, 0, null, 1));
                    tracksColumns.put("tags", new TableInfo.Column("tags", "TEXT", true, 0, null, 1));
                    tracksColumns.put("info", new TableInfo.Column("info", "TEXT", true, 0, null, 1));
                    tracksColumns.put("duration", new TableInfo.Column("duration", "TEXT", false, 0, null, 1));
                    tracksColumns.put("is_liked", new TableInfo.Column("is_liked", "INTEGER", true, 0, null, 1));
                    tracksColumns.put("is_recommended", new TableInfo.Column("is_recommended", "INTEGER", true, 0, null, 1));
                    tracksColumns.put("premium", new TableInfo.Column("premium", "INTEGER", true, 0, null, 1));
                    tracksColumns.put("dynamic_link", new TableInfo.Column("dynamic_link", "TEXT", false, 0, null, 1));
                    TableInfo expectedTracks = new TableInfo("tracks", tracksColumns, new HashSet(0), new HashSet(0));
                    TableInfo existingTracks = TableInfo.read(db, "tracks");
                    if (!expectedTracks.equals(existingTracks)) {
                        // The failure message carries both the expected and the found layout, so
                        // the difference can be read from the reported error.
                        return new RoomOpenHelper.ValidationResult(false, "tracks(com.pelleto.app.domain.models.db.DbMTTrack).\n Expected:\n" + expectedTracks + "\n Found:\n" + existingTracks);
                    }
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, "tags(com.pelleto.app.domain.models.db.DbMTTag).\n Expected:\n" + expectedTags + "\n Found:\n" + existingTags);
            }

            public void onPostMigrate(SupportSQLiteDatabase db) {
            }
        }, "58fb5da6d15f073950a278d56ae6caed", "7c4f727625cdb0cf861100e554bae3a6");
        Context context = configuration.context;
        String name = configuration.name;
        // A null context rejects the configuration before its factory is asked to build
        // anything.
        if (context != null) {
            // Only the context, file name and callback are taken from configuration. The factory
            // it supplies decides which SQLite implementation backs the helper.
            return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(openHelperCallback).build());
        }
        throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Both DAOs map to empty lists, so neither needs a converter supplied through the database
        // builder. TrackDao_Impl creates its own LongListConverter.
        HashMap hashMap = new HashMap();
        hashMap.put(TagDao.class, Collections.emptyList());
        hashMap.put(TrackDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public void clearAllTables() {
        // Guards against running the blocking deletes, checkpoint and VACUUM below on the main
        // thread.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // Both deletes share one transaction, so either both tables are emptied or, if one
            // statement throws, neither change is kept.
            db.execSQL("DELETE FROM `tags`");
            db.execSQL("DELETE FROM `tracks`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint runs after endTransaction(), so the committed deletes are moved out
            // of the write-ahead log first. The returned cursor is closed at once because only the
            // side effect matters.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction. It is skipped when a caller's outer
            // transaction is still open, because beginTransaction() above only nested inside it.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public TagDao tagDao() {
        TagDao tagDao;
        // Fast path without locking once the DAO exists.
        if (this._tagDao != null) {
            return this._tagDao;
        }
        // Double-checked locking. The second null check stops two threads that both missed the
        // fast path from building two instances.
        synchronized (this) {
            if (this._tagDao == null) {
                this._tagDao = new TagDao_Impl(this);
            }
            tagDao = this._tagDao;
        }
        return tagDao;
    }

    @Override
    public TrackDao trackDao() {
        TrackDao trackDao;
        // Uses the same double-checked scheme as tagDao(), locking on this.
        if (this._trackDao != null) {
            return this._trackDao;
        }
        synchronized (this) {
            if (this._trackDao == null) {
                this._trackDao = new TrackDao_Impl(this);
            }
            trackDao = this._trackDao;
        }
        return trackDao;
    }
}
