package com.pelleto.app.domain.db;

import android.database.Cursor;

import com.pelleto.app.domain.models.db.DbMTTag;

import g.s.d_2;
import g.x.f_2;
import g.x.k_2;
import g.x.m_2;
import g.x.o_2;
import g.x.q.b;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes for the tags table. Bind indexes and cursor lookups must follow the tags DDL.
 */
public final class TagDao_Impl implements TagDao {
    public final k_2 db;
    public final f_2<DbMTTag> insertionAdapter;
    public final o_2 deleteAllStatement;

    public TagDao_Impl(k_2 database) {
        this.db = database;
        this.insertionAdapter = new f_2<DbMTTag>(database) {
            public String c() {
                // OR REPLACE means a tag whose id already exists overwrites that row instead of
                // failing.
                return "INSERT OR REPLACE INTO `tags` (`id`,`name`) VALUES (?,?)";
            }

            public void e(g.z.a.f_2 statement, DbMTTag value) {
                statement.a0(1, value.id);
                // A null name binds SQL NULL. The name column is NOT NULL with no default, so the
                // insert aborts.
                if (value.name == null) {
                    statement.C(2);
                } else {
                    statement.s(2, value.name);
                }
            }
        };
        this.deleteAllStatement = new o_2(database) {
            public String c() {
                return "DELETE FROM tags";
            }
        };
    }

    @Override
    public void insertAll(DbMTTag... tags) {
        this.db.b();
        this.db.c();
        // f() runs in finally whether or not g() throws. n() is reached only when g() returns
        // normally.
        try {
            this.insertionAdapter.g(tags);
            this.db.n();
        } finally {
            this.db.f();
        }
    }

    @Override
    public void deleteAll() {
        this.db.b();
        g.z.a.f_2 acquire = this.deleteAllStatement.a();
        this.db.c();
        // On failure the statement goes back through d() before rethrowing. On success the a_4
        // flag is cleared only if this is the cached statement c.
        try {
            acquire.w();
            this.db.n();
        } catch (Throwable e) {
            this.db.f();
            this.deleteAllStatement.d(acquire);
            throw e;
        }
        this.db.f();
        // release the shared statement
        if (acquire == this.deleteAllStatement.c) {
            this.deleteAllStatement.a_4.set(false);
        }
    }

    @Override
    public List<DbMTTag> getAll() {
        m_2 _statement = m_2.g("SELECT * FROM tags", 0);
        this.db.b();
        Cursor _cursor = b.b(this.db, _statement, false, null);
        try {
            // Columns are found by name, so the column order of SELECT * does not matter.
            int _cursorIndexOfId = d_2.i(_cursor, "id");
            int _cursorIndexOfName = d_2.i(_cursor, "name");
            List<DbMTTag> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                String _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
                _result.add(new DbMTTag(_tmpId, _tmpName));
            }
            return _result;
        } finally {
            // The cursor and the query statement are released even when reading a row throws.
            _cursor.close();
            _statement.h();
        }
    }
}
