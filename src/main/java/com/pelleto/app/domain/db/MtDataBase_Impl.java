package com.pelleto.app.domain.db;

import android.content.Context;

import g.x.i_2;
import g.x.l_2;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Schema wiring for the tags and tracks tables. The DDL in a(), the expected columns in g() and
 * the bind and read code in both DAOs must all describe the same columns. Change one and the
 * others must change with it.
 */
public final class MtDataBase_Impl extends MtDataBase {
    public volatile TagDao _tagDao;
    public volatile TrackDao _trackDao;

    /**
     * Builds i_2 over the two table names with empty maps. A table left out of this list is absent
     * from that object.
     */
    @Override
    public i_2 d() {
        HashMap<String, String> hashMap = new HashMap(0);
        HashMap<String, Set<String>> hashMap2 = new HashMap(0);
        return new i_2(this, hashMap, hashMap2, "tags", "tracks");
    }

    /**
     * Builds the open helper from the configuration. The callback is created before the context
     * check.
     */
    @Override
    public g.z.a.c e(g.x.d_2 configuration) {
        l_2 openHelperCallback = new l_2(configuration, new l_2.a(3) {
            public void a(g.z.a.b db) {
                // Column names, types and NOT NULL flags here must match the maps built in g(), or
                // validation of an existing database fails.
                db.r("CREATE TABLE IF NOT EXISTS `tags` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`))");
                db.r("CREATE TABLE IF NOT EXISTS `tracks` (`id` INTEGER NOT NULL, `file` TEXT NOT NULL, `artist` TEXT NOT NULL, `album` TEXT NOT NULL, `title` TEXT NOT NULL, `picture` TEXT, `picture_big` TEXT, `picture_medium` TEXT, `picture_small` TEXT, `tags` TEXT NOT NULL, `info` TEXT NOT NULL, `duration` TEXT, `is_liked` INTEGER NOT NULL, `is_recommended` INTEGER NOT NULL, `premium` INTEGER NOT NULL, `dynamic_link` TEXT, PRIMARY KEY(`id`))");
                db.r("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on one fixed id keeps this a single row, even when the method
                // runs again. The literal equals the first hash string passed after this callback,
                // so keep the two identical.
                db.r("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '58fb5da6d15f073950a278d56ae6caed')");
            }

            public void b(g.z.a.b db) {
                db.r("DROP TABLE IF EXISTS `tags`");
                db.r("DROP TABLE IF EXISTS `tracks`");
                // g_3 entries are only null-checked here. A null entry throws NullPointerException
                // after both tables have already been dropped.
                if (MtDataBase_Impl.this.g_3 != null) {
                    int size = MtDataBase_Impl.this.g_3.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(MtDataBase_Impl.this.g_3.get(i));
                    }
                }
            }

            public void c(g.z.a.b db) {
                // This is the same null check with no other work. A null entry in g_3 throws.
                if (MtDataBase_Impl.this.g_3 != null) {
                    int size = MtDataBase_Impl.this.g_3.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(MtDataBase_Impl.this.g_3.get(i));
                    }
                }
            }

            public void d(g.z.a.b db) {
                // a_4 is assigned first, so it is already set when k(db) and the g_3 callbacks
                // run.
                MtDataBase_Impl.this.a_4 = db;
                MtDataBase_Impl.this.k(db);
                if (MtDataBase_Impl.this.g_3 != null) {
                    int size = MtDataBase_Impl.this.g_3.size();
                    for (int i = 0; i < size; i++) {
                        MtDataBase_Impl.this.g_3.get(i).a(db);
                    }
                }
            }

            public void f(g.z.a.b db) {
                g.x.q.b.a(db);
            }

            // tracks is compared only when tags matches, so a failure reports just the first
            // mismatching table. In each column entry, true mirrors NOT NULL in the DDL. The
            // fourth argument is 1 only for id, the PRIMARY KEY column.
            public l_2.b g(g.z.a.b db) {
                HashMap hashMap = new HashMap(2);
                hashMap.put("id", new g.x.q.c.a("id", "INTEGER", true, 1, null, 1));
                hashMap.put("name", new g.x.q.c.a("name", "TEXT", true, 0, null, 1));
                g.x.q.c expected = new g.x.q.c("tags", hashMap, new HashSet(0), new HashSet(0));
                g.x.q.c existing = g.x.q.c.a(db, "tags");
                if (expected.equals(existing)) {
                    HashMap hashMap2 = new HashMap(16);
                    hashMap2.put("id", new g.x.q.c.a("id", "INTEGER", true, 1, null, 1));
                    hashMap2.put("file", new g.x.q.c.a("file", "TEXT", true, 0, null, 1));
                    hashMap2.put("artist", new g.x.q.c.a("artist", "TEXT", true, 0, null, 1));
                    hashMap2.put("album", new g.x.q.c.a("album", "TEXT", true, 0, null, 1));
                    hashMap2.put("title", new g.x.q.c.a("title", "TEXT", true, 0, null, 1));
                    hashMap2.put("picture", new g.x.q.c.a("picture", "TEXT", false, 0, null, 1));
                    hashMap2.put("picture_big", new g.x.q.c.a("picture_big", "TEXT", false, 0, null, 1));
                    hashMap2.put("picture_medium", new g.x.q.c.a("picture_medium", "TEXT", false, 0, null, 1));
                    hashMap2.put("picture_small", new g.x.q.c.a("picture_small", "TEXT", false, 0, null, 1));
                    hashMap2.put("tags", new g.x.q.c.a("tags", "TEXT", true, 0, null, 1));
                    hashMap2.put("info", new g.x.q.c.a("info", "TEXT", true, 0, null, 1));
                    hashMap2.put("duration", new g.x.q.c.a("duration", "TEXT", false, 0, null, 1));
                    hashMap2.put("is_liked", new g.x.q.c.a("is_liked", "INTEGER", true, 0, null, 1));
                    hashMap2.put("is_recommended", new g.x.q.c.a("is_recommended", "INTEGER", true, 0, null, 1));
                    hashMap2.put("premium", new g.x.q.c.a("premium", "INTEGER", true, 0, null, 1));
                    hashMap2.put("dynamic_link", new g.x.q.c.a("dynamic_link", "TEXT", false, 0, null, 1));
                    g.x.q.c expected2 = new g.x.q.c("tracks", hashMap2, new HashSet(0), new HashSet(0));
                    g.x.q.c existing2 = g.x.q.c.a(db, "tracks");
                    if (!expected2.equals(existing2)) {
                        // The message names the table and its model class, and prints both
                        // descriptions so the differing column can be found.
                        return new l_2.b(false, "tracks(com.pelleto.app.domain.models.db.DbMTTrack).\n Expected:\n" + expected2 + "\n Found:\n" + existing2);
                    }
                    return new l_2.b(true, null);
                }
                return new l_2.b(false, "tags(com.pelleto.app.domain.models.db.DbMTTag).\n Expected:\n" + expected + "\n Found:\n" + existing);
            }

            public void e(g.z.a.b db) {
            }
        }, "58fb5da6d15f073950a278d56ae6caed", "7c4f727625cdb0cf861100e554bae3a6");
        Context context = configuration.b;
        String name = configuration.c;
        // A null context rejects the configuration before configuration.a is asked to build
        // anything.
        if (context != null) {
            return configuration.a.a(new g.z.a.c.b(context, name, openHelperCallback, false));
        }
        throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }

    @Override
    public Map<Class<?>, List<Class<?>>> g() {
        // Both DAOs are registered, each with an empty list.
        HashMap hashMap = new HashMap();
        hashMap.put(TagDao.class, Collections.emptyList());
        hashMap.put(TrackDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public TagDao tagDao() {
        TagDao tagDao;
        // This is double-checked lazy creation. The volatile field lets the unlocked read return
        // an already published instance. The second check inside the lock keeps two threads from
        // each creating a TagDao_Impl.
        if (this._tagDao != null) {
            return this._tagDao;
        }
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
        // Same pattern as tagDao(), so at most one TrackDao_Impl exists per database object.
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
