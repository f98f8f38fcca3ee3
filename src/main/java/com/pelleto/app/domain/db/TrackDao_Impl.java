/*
 * Stores and reads track rows in the tracks table through the RoomDatabase it is given.
 * insertAll() upserts every given track in one transaction and binds sixteen columns in the order
 * of the INSERT column list; the tags list is turned into text by a LongListConverter. deleteAll()
 * empties the table with a reused statement. getAll() returns only rows with is_recommended or
 * is_liked set, while getAllFiltered() returns every row; both decode each row the same way and
 * reverse the converter on the tags column. The converter, insert adapter and delete statement are
 * built once per instance and shared by all calls.
 */
package com.pelleto.app.domain.db;

import android.database.Cursor;

import com.pelleto.app.domain.models.db.DbMTTrack;
import com.pelleto.app.domain.models.db.LongListConverter;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class TrackDao_Impl implements TrackDao {
    public final RoomDatabase db;
    /**
     * Shared by the insert adapter and both queries. A change to its text format changes what new
     * rows store and how existing rows decode.
     */
    public final LongListConverter converter = new LongListConverter();
    /**
     * Binds one DbMTTrack per row. Placeholder numbers 1 to 16 follow the column list in
     * createQuery(), so adding a column means renumbering every later bind.
     */
    public final EntityInsertionAdapter<DbMTTrack> insertionAdapter;
    public final SharedSQLiteStatement deleteAllStatement;

    public TrackDao_Impl(RoomDatabase database) {
        this.db = database;
        this.insertionAdapter = new EntityInsertionAdapter<DbMTTrack>(database) {
            public String createQuery() {
                // Because of OR REPLACE, inserting a track whose id already exists replaces the
                // whole stored row. Fields left null or false on the new object overwrite the old
                // values.
                return "INSERT OR REPLACE INTO `tracks` (`id`,`file`,`artist`,`album`,`title`,`picture`,`picture_big`,`picture_medium`,`picture_small`,`tags`,`info`,`duration`,`is_liked`,`is_recommended`,`premium`,`dynamic_link`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            public void bind(SupportSQLiteStatement statement, DbMTTrack value) {
                // id is a primitive long, so it is bound directly with no null branch.
                statement.bindLong(1, value.id);
                // file, artist, album and title are NOT NULL columns with no default, so binding
                // NULL for any of them makes SQLite abort the insert.
                if (value.file == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.file);
                }
                if (value.artist == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.artist);
                }
                if (value.album == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.album);
                }
                if (value.title == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.title);
                }
                // The four picture columns are nullable, so a null field is stored as NULL and
                // read back as null.
                if (value.picture == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.picture);
                }
                if (value.pictureBig == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.pictureBig);
                }
                if (value.pictureMedium == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.pictureMedium);
                }
                if (value.pictureSmall == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.pictureSmall);
                }
                // tags are stored as a JSON string
                String _tmp = TrackDao_Impl.this.converter.toJson(value.tags);
                // Unlike the other text columns, index 10 is always bound with bindString(), with no null
                // branch.
                statement.bindString(10, _tmp);
                // info is NOT NULL, like file. duration, bound next, is nullable.
                if (value.info == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.info);
                }
                if (value.duration == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, value.duration);
                }
                // Booleans are stored as 1 or 0 in INTEGER columns. The queries read any non-zero
                // value back as true.
                statement.bindLong(13, value.isLiked ? 1 : 0);
                statement.bindLong(14, value.isRecommended ? 1 : 0);
                statement.bindLong(15, value.premium ? 1 : 0);
                // The shareUrl field lives in the dynamic_link column. Because the names differ, a
                // rename must update both this bind and the cursor lookup by column name.
                if (value.shareUrl == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, value.shareUrl);
                }
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            public String createQuery() {
                return "DELETE FROM tracks";
            }
        };
    }

    @Override
    public void insertAll(DbMTTrack... tracks) {
        // Guards against use from a context inherited from a suspending transaction.
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        // endTransaction() runs in finally whether or not insert() throws. setTransactionSuccessful()
        // is reached only when every track was handled without an exception.
        try {
            // Tracks are bound and executed in array order. If two tracks in one call share id 5,
            // the second replaces the first, so only the later values stay.
            this.insertionAdapter.insert(tracks);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        this.db.assertNotSuspendingTransaction();
        // acquire() reuses the shared compiled DELETE when no other call holds it.
        SupportSQLiteStatement acquire = this.deleteAllStatement.acquire();
        this.db.beginTransaction();
        // On failure the statement is released before rethrowing; on success, after the
        // transaction ends.
        try {
            // Deletes every row. The affected-row count is discarded.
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
    public List<DbMTTrack> getAll() {
        // A row is kept when either flag is 1. For example, is_liked=1 with is_recommended=0 is
        // returned, while 0 and 0 is left out.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tracks WHERE is_recommended=1 OR is_liked=1", 0);
        this.db.assertNotSuspendingTransaction();
        // The cursor is not copied into memory, and no cancellation signal is passed.
        Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            String _tmpFile;
            // Indexes are looked up by name once before the loop, so the column order of SELECT *
            // does not matter. A missing column throws IllegalArgumentException.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfFile = CursorUtil.getColumnIndexOrThrow(_cursor, "file");
            int _cursorIndexOfArtist = CursorUtil.getColumnIndexOrThrow(_cursor, "artist");
            int _cursorIndexOfAlbum = CursorUtil.getColumnIndexOrThrow(_cursor, "album");
            int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            int _cursorIndexOfPicture = CursorUtil.getColumnIndexOrThrow(_cursor, "picture");
            int _cursorIndexOfPictureBig = CursorUtil.getColumnIndexOrThrow(_cursor, "picture_big");
            int _cursorIndexOfPictureMedium = CursorUtil.getColumnIndexOrThrow(_cursor, "picture_medium");
            int _cursorIndexOfPictureSmall = CursorUtil.getColumnIndexOrThrow(_cursor, "picture_small");
            int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
            int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
            int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            int _cursorIndexOfIsLiked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_liked");
            int _cursorIndexOfIsRecommended = CursorUtil.getColumnIndexOrThrow(_cursor, "is_recommended");
            int _cursorIndexOfPremium = CursorUtil.getColumnIndexOrThrow(_cursor, "premium");
            int _cursorIndexOfShareUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "dynamic_link");
            // Sized to the row count. With no matching rows the result is an empty list, never
            // null.
            List<DbMTTrack> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                // Each text column is null-checked before getString(), so a NULL in the row
                // becomes a null field.
                _tmpFile = _cursor.isNull(_cursorIndexOfFile) ? null : _cursor.getString(_cursorIndexOfFile);
                String _tmpArtist = _cursor.isNull(_cursorIndexOfArtist) ? null : _cursor.getString(_cursorIndexOfArtist);
                String _tmpAlbum = _cursor.isNull(_cursorIndexOfAlbum) ? null : _cursor.getString(_cursorIndexOfAlbum);
                String _tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
                String _tmpPicture = _cursor.isNull(_cursorIndexOfPicture) ? null : _cursor.getString(_cursorIndexOfPicture);
                String _tmpPictureBig = _cursor.isNull(_cursorIndexOfPictureBig) ? null : _cursor.getString(_cursorIndexOfPictureBig);
                String _tmpPictureMedium = _cursor.isNull(_cursorIndexOfPictureMedium) ? null : _cursor.getString(_cursorIndexOfPictureMedium);
                String _tmpPictureSmall = _cursor.isNull(_cursorIndexOfPictureSmall) ? null : _cursor.getString(_cursorIndexOfPictureSmall);
                String _tmpTags = _cursor.isNull(_cursorIndexOfTags) ? null : _cursor.getString(_cursorIndexOfTags);
                // The stored tags text is decoded by the same converter that encoded it on insert.
                // A NULL column reaches fromJson() as null.
                List<Long> _tmpTags_1 = this.converter.fromJson(_tmpTags);
                String _tmpInfo = _cursor.isNull(_cursorIndexOfInfo) ? null : _cursor.getString(_cursorIndexOfInfo);
                String _tmpDuration = _cursor.isNull(_cursorIndexOfDuration) ? null : _cursor.getString(_cursorIndexOfDuration);
                // Any non-zero stored value maps to true. For example, a stored 2 reads as true
                // and 0 as false.
                boolean _tmpIsLiked = _cursor.getInt(_cursorIndexOfIsLiked) != 0;
                boolean _tmpIsRecommended = _cursor.getInt(_cursorIndexOfIsRecommended) != 0;
                boolean _tmpPremium = _cursor.getInt(_cursorIndexOfPremium) != 0;
                String _tmpShareUrl = _cursor.isNull(_cursorIndexOfShareUrl) ? null : _cursor.getString(_cursorIndexOfShareUrl);
                // Constructor arguments follow the table's column order, with the decoded list in
                // the tags position.
                _result.add(new DbMTTrack(_tmpId, _tmpFile, _tmpArtist, _tmpAlbum, _tmpTitle, _tmpPicture, _tmpPictureBig, _tmpPictureMedium, _tmpPictureSmall, _tmpTags_1, _tmpInfo, _tmpDuration, _tmpIsLiked, _tmpIsRecommended, _tmpPremium, _tmpShareUrl));
            }
            return _result;
        } finally {
            _cursor.close();
            // Closing and releasing happen even if decoding a row throws, including a failure
            // inside fromJson().
            _statement.release();
        }
    }

    @Override
    public List<DbMTTrack> getAllFiltered() {
        // Every row is returned, unfiltered, as TrackDao declares.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tracks", 0);
        // Uses the same suspending-transaction guard as getAll().
        this.db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            String _tmpFile;
            // The index lookup and row decoding below repeat those in getAll(); only the SQL
            // differs, so a column change must be made in both loops.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfFile = CursorUtil.getColumnIndexOrThrow(_cursor, "file");
            int _cursorIndexOfArtist = CursorUtil.getColumnIndexOrThrow(_cursor, "artist");
            int _cursorIndexOfAlbum = CursorUtil.getColumnIndexOrThrow(_cursor, "album");
            int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            int _cursorIndexOfPicture = CursorUtil.getColumnIndexOrThrow(_cursor, "picture");
            int _cursorIndexOfPictureBig = CursorUtil.getColumnIndexOrThrow(_cursor, "picture_big");
            int _cursorIndexOfPictureMedium = CursorUtil.getColumnIndexOrThrow(_cursor, "picture_medium");
            int _cursorIndexOfPictureSmall = CursorUtil.getColumnIndexOrThrow(_cursor, "picture_small");
            int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
            int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
            int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            int _cursorIndexOfIsLiked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_liked");
            int _cursorIndexOfIsRecommended = CursorUtil.getColumnIndexOrThrow(_cursor, "is_recommended");
            int _cursorIndexOfPremium = CursorUtil.getColumnIndexOrThrow(_cursor, "premium");
            int _cursorIndexOfShareUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "dynamic_link");
            // An empty table yields an empty list.
            List<DbMTTrack> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _tmpFile = _cursor.isNull(_cursorIndexOfFile) ? null : _cursor.getString(_cursorIndexOfFile);
                String _tmpArtist = _cursor.isNull(_cursorIndexOfArtist) ? null : _cursor.getString(_cursorIndexOfArtist);
                String _tmpAlbum = _cursor.isNull(_cursorIndexOfAlbum) ? null : _cursor.getString(_cursorIndexOfAlbum);
                String _tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
                String _tmpPicture = _cursor.isNull(_cursorIndexOfPicture) ? null : _cursor.getString(_cursorIndexOfPicture);
                String _tmpPictureBig = _cursor.isNull(_cursorIndexOfPictureBig) ? null : _cursor.getString(_cursorIndexOfPictureBig);
                String _tmpPictureMedium = _cursor.isNull(_cursorIndexOfPictureMedium) ? null : _cursor.getString(_cursorIndexOfPictureMedium);
                String _tmpPictureSmall = _cursor.isNull(_cursorIndexOfPictureSmall) ? null : _cursor.getString(_cursorIndexOfPictureSmall);
                String _tmpTags = _cursor.isNull(_cursorIndexOfTags) ? null : _cursor.getString(_cursorIndexOfTags);
                // Decodes tags exactly as getAll() does, so rows read by either query carry the
                // same list.
                List<Long> _tmpTags_1 = this.converter.fromJson(_tmpTags);
                String _tmpInfo = _cursor.isNull(_cursorIndexOfInfo) ? null : _cursor.getString(_cursorIndexOfInfo);
                String _tmpDuration = _cursor.isNull(_cursorIndexOfDuration) ? null : _cursor.getString(_cursorIndexOfDuration);
                boolean _tmpIsLiked = _cursor.getInt(_cursorIndexOfIsLiked) != 0;
                boolean _tmpIsRecommended = _cursor.getInt(_cursorIndexOfIsRecommended) != 0;
                boolean _tmpPremium = _cursor.getInt(_cursorIndexOfPremium) != 0;
                String _tmpShareUrl = _cursor.isNull(_cursorIndexOfShareUrl) ? null : _cursor.getString(_cursorIndexOfShareUrl);
                _result.add(new DbMTTrack(_tmpId, _tmpFile, _tmpArtist, _tmpAlbum, _tmpTitle, _tmpPicture, _tmpPictureBig, _tmpPictureMedium, _tmpPictureSmall, _tmpTags_1, _tmpInfo, _tmpDuration, _tmpIsLiked, _tmpIsRecommended, _tmpPremium, _tmpShareUrl));
            }
            return _result;
        } finally {
            _cursor.close();
            // Released in finally, so the pooled query returns even when a row fails to decode.
            _statement.release();
        }
    }
}
