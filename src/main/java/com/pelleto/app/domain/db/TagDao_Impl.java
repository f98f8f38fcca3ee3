/*
 * Reads and writes tag rows in the tags table through the RoomDatabase it is given. insertAll()
 * upserts every given tag in one transaction, deleteAll() empties the table with a reused
 * statement, and getAll() maps every row to a DbMTTag. The insert adapter and the delete statement
 * are built once in the constructor and shared by all later calls.
 */
package com.pelleto.app.domain.db;

import android.database.Cursor;

import com.pelleto.app.domain.models.db.DbMTTag;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class TagDao_Impl implements TagDao {
    public final RoomDatabase db;
    /**
     * Built once. It binds a DbMTTag to the two placeholders in column order: id, then name.
     */
    public final EntityInsertionAdapter<DbMTTag> insertionAdapter;
    public final SharedSQLiteStatement deleteAllStatement;

    public TagDao_Impl(RoomDatabase database) {
        this.db = database;
        this.insertionAdapter = new EntityInsertionAdapter<DbMTTag>(database) {
            public String createQuery() {
                // Because of OR REPLACE, a tag whose id already exists replaces the stored row
                // instead of failing.
                return "INSERT OR REPLACE INTO `tags` (`id`,`name`) VALUES (?,?)";
            }

            public void bind(SupportSQLiteStatement statement, DbMTTag value) {
                statement.bindLong(1, value.id);
                // A null name is bound as NULL. Because name is NOT NULL with no default, SQLite
                // aborts that insert.
                if (value.name == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.name);
                }
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            public String createQuery() {
                return "DELETE FROM tags";
            }
        };
    }

    @Override
    public void insertAll(DbMTTag... tags) {
        // Guards against use from a context inherited from a suspending transaction, which this
        // blocking method cannot join.
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        // endTransaction() runs in finally whether or not insert() throws. setTransactionSuccessful()
        // is reached only when insert() returns normally.
        try {
            // An empty array inserts nothing and commits an empty transaction.
            this.insertionAdapter.insert(tags);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        this.db.assertNotSuspendingTransaction();
        // acquire() returns the shared compiled statement when no other call holds it, so repeated
        // calls avoid recompiling.
        SupportSQLiteStatement acquire = this.deleteAllStatement.acquire();
        this.db.beginTransaction();
        // On failure the statement is released before rethrowing; on success, after the
        // transaction ends.
        try {
            acquire.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } catch (Throwable e) {
            this.db.endTransaction();
            this.deleteAllStatement.release(acquire);
            throw e;
        }
        this.db.endTransaction();
        // release the shared statement
        this.deleteAllStatement.release(acquire);
    }

    @Override
    public List<DbMTTag> getAll() {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tags", 0);
        this.db.assertNotSuspendingTransaction();
        // The cursor is not copied into memory, and no cancellation signal is passed.
        Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            // Sized to the row count. An empty table yields an empty list, never null.
            List<DbMTTag> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                String _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
                _result.add(new DbMTTag(_tmpId, _tmpName));
            }
            return _result;
        } finally {
            _cursor.close();
            // Closing and releasing happen even when reading a row throws.
            _statement.release();
        }
    }
}
