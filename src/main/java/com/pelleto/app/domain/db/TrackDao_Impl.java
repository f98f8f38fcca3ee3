package com.pelleto.app.domain.db;

import android.database.Cursor;

import com.pelleto.app.domain.models.db.DbMTTrack;
import com.pelleto.app.domain.models.db.LongListConverter;

import g.s.d_2;
import g.x.f_2;
import g.x.k_2;
import g.x.m_2;
import g.x.o_2;
import g.x.q.b;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes for the tracks table. The INSERT column list, placeholders 1 to 16, and the
 * cursor lookups in getAll() and getAllFiltered() must all stay aligned with the tracks DDL.
 */
public final class TrackDao_Impl implements TrackDao {
    public final k_2 db;
    /**
     * One converter per DAO turns the tags list into the stored string on insert and back into a
     * List of Long on read.
     */
    public final LongListConverter converter = new LongListConverter();
    public final f_2<DbMTTrack> insertionAdapter;
    public final o_2 deleteAllStatement;

    public TrackDao_Impl(k_2 database) {
        this.db = database;
        this.insertionAdapter = new f_2<DbMTTrack>(database) {
            public String c() {
                // OR REPLACE means a track whose id already exists is replaced as a whole row.
                // This includes is_liked and the other flags, which take the values being
                // inserted.
                return "INSERT OR REPLACE INTO `tracks` (`id`,`file`,`artist`,`album`,`title`,`picture`,`picture_big`,`picture_medium`,`picture_small`,`tags`,`info`,`duration`,`is_liked`,`is_recommended`,`premium`,`dynamic_link`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            public void e(g.z.a.f_2 statement, DbMTTrack value) {
                statement.a0(1, value.id);
                // file, artist, album, title and info are NOT NULL columns with no default. A null
                // value binds SQL NULL here and the insert aborts.
                if (value.file == null) {
                    statement.C(2);
                } else {
                    statement.s(2, value.file);
                }
                if (value.artist == null) {
                    statement.C(3);
                } else {
                    statement.s(3, value.artist);
                }
                if (value.album == null) {
                    statement.C(4);
                } else {
                    statement.s(4, value.album);
                }
                if (value.title == null) {
                    statement.C(5);
                } else {
                    statement.s(5, value.title);
                }
                if (value.picture == null) {
                    statement.C(6);
                } else {
                    statement.s(6, value.picture);
                }
                if (value.pictureBig == null) {
                    statement.C(7);
                } else {
                    statement.s(7, value.pictureBig);
                }
                if (value.pictureMedium == null) {
                    statement.C(8);
                } else {
                    statement.s(8, value.pictureMedium);
                }
                if (value.pictureSmall == null) {
                    statement.C(9);
                } else {
                    statement.s(9, value.pictureSmall);
                }
                // tags are stored as a JSON string
                String _tmp = TrackDao_Impl.this.converter.stringAdapter.e(value.tags);
                // Unlike the other text columns, index 10 is always bound with s(), with no null
                // branch.
                statement.s(10, _tmp);
                if (value.info == null) {
                    statement.C(11);
                } else {
                    statement.s(11, value.info);
                }
                if (value.duration == null) {
                    statement.C(12);
                } else {
                    statement.s(12, value.duration);
                }
                // Booleans are written as 1 or 0. Readers treat any nonzero integer as true.
                statement.a0(13, value.isLiked ? 1 : 0);
                statement.a0(14, value.isRecommended ? 1 : 0);
                statement.a0(15, value.premium ? 1 : 0);
                // The model field shareUrl is stored in the dynamic_link column, so lookups use
                // that column name.
                if (value.shareUrl == null) {
                    statement.C(16);
                } else {
                    statement.s(16, value.shareUrl);
                }
            }
        };
        this.deleteAllStatement = new o_2(database) {
            public String c() {
                return "DELETE FROM tracks";
            }
        };
    }

    @Override
    public void insertAll(DbMTTrack... tracks) {
        this.db.b();
        this.db.c();
        // f() runs in finally whether or not g() throws. n() is reached only when every track was
        // handled without an exception.
        try {
            this.insertionAdapter.g(tracks);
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
        // flag is cleared only if the acquired statement is the cached c.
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
    public List<DbMTTrack> getAll() {
        m_2 _statement = m_2.g("SELECT * FROM tracks", 0);
        this.db.b();
        Cursor _cursor = b.b(this.db, _statement, false, null);
        try {
            String _tmpFile;
            // Columns are resolved by name, so the order of SELECT * does not matter.
            // getAllFiltered() repeats these lookups and must be kept in step.
            int _cursorIndexOfId = d_2.i(_cursor, "id");
            int _cursorIndexOfFile = d_2.i(_cursor, "file");
            int _cursorIndexOfArtist = d_2.i(_cursor, "artist");
            int _cursorIndexOfAlbum = d_2.i(_cursor, "album");
            int _cursorIndexOfTitle = d_2.i(_cursor, "title");
            int _cursorIndexOfPicture = d_2.i(_cursor, "picture");
            int _cursorIndexOfPictureBig = d_2.i(_cursor, "picture_big");
            int _cursorIndexOfPictureMedium = d_2.i(_cursor, "picture_medium");
            int _cursorIndexOfPictureSmall = d_2.i(_cursor, "picture_small");
            int _cursorIndexOfTags = d_2.i(_cursor, "tags");
            int _cursorIndexOfInfo = d_2.i(_cursor, "info");
            int _cursorIndexOfDuration = d_2.i(_cursor, "duration");
            int _cursorIndexOfIsLiked = d_2.i(_cursor, "is_liked");
            int _cursorIndexOfIsRecommended = d_2.i(_cursor, "is_recommended");
            int _cursorIndexOfPremium = d_2.i(_cursor, "premium");
            int _cursorIndexOfShareUrl = d_2.i(_cursor, "dynamic_link");
            // The list is presized to the row count. An empty table yields an empty list, never
            // null.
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
                // The stored tags text is decoded by the same converter that encoded it on insert.
                // A NULL column reaches b() as null.
                List<Long> _tmpTags_1 = this.converter.stringAdapter.b(_tmpTags);
                String _tmpInfo = _cursor.isNull(_cursorIndexOfInfo) ? null : _cursor.getString(_cursorIndexOfInfo);
                String _tmpDuration = _cursor.isNull(_cursorIndexOfDuration) ? null : _cursor.getString(_cursorIndexOfDuration);
                // Any nonzero value reads as true, matching the 1 or 0 written by the insert
                // binder.
                boolean _tmpIsLiked = _cursor.getInt(_cursorIndexOfIsLiked) != 0;
                boolean _tmpIsRecommended = _cursor.getInt(_cursorIndexOfIsRecommended) != 0;
                boolean _tmpPremium = _cursor.getInt(_cursorIndexOfPremium) != 0;
                String _tmpShareUrl = _cursor.isNull(_cursorIndexOfShareUrl) ? null : _cursor.getString(_cursorIndexOfShareUrl);
                _result.add(new DbMTTrack(_tmpId, _tmpFile, _tmpArtist, _tmpAlbum, _tmpTitle, _tmpPicture, _tmpPictureBig, _tmpPictureMedium, _tmpPictureSmall, _tmpTags_1, _tmpInfo, _tmpDuration, _tmpIsLiked, _tmpIsRecommended, _tmpPremium, _tmpShareUrl));
            }
            return _result;
        } finally {
            // The cursor and the statement are released in finally, even if converting a row
            // throws.
            _cursor.close();
            _statement.h();
        }
    }

    @Override
    public List<DbMTTrack> getAllFiltered() {
        // Only rows whose is_recommended equals exactly 1 are returned. The insert writes only 1
        // or 0, so this matches isRecommended being true. A row holding some other nonzero value
        // would read as recommended in getAll() but be skipped here.
        m_2 _statement = m_2.g("SELECT * FROM tracks WHERE is_recommended = 1", 0);
        this.db.b();
        Cursor _cursor = b.b(this.db, _statement, false, null);
        try {
            String _tmpFile;
            int _cursorIndexOfId = d_2.i(_cursor, "id");
            int _cursorIndexOfFile = d_2.i(_cursor, "file");
            int _cursorIndexOfArtist = d_2.i(_cursor, "artist");
            int _cursorIndexOfAlbum = d_2.i(_cursor, "album");
            int _cursorIndexOfTitle = d_2.i(_cursor, "title");
            int _cursorIndexOfPicture = d_2.i(_cursor, "picture");
            int _cursorIndexOfPictureBig = d_2.i(_cursor, "picture_big");
            int _cursorIndexOfPictureMedium = d_2.i(_cursor, "picture_medium");
            int _cursorIndexOfPictureSmall = d_2.i(_cursor, "picture_small");
            int _cursorIndexOfTags = d_2.i(_cursor, "tags");
            int _cursorIndexOfInfo = d_2.i(_cursor, "info");
            int _cursorIndexOfDuration = d_2.i(_cursor, "duration");
            int _cursorIndexOfIsLiked = d_2.i(_cursor, "is_liked");
            int _cursorIndexOfIsRecommended = d_2.i(_cursor, "is_recommended");
            int _cursorIndexOfPremium = d_2.i(_cursor, "premium");
            int _cursorIndexOfShareUrl = d_2.i(_cursor, "dynamic_link");
            // For example, 0 matching rows gives an empty list, and 3 matching rows give a list
            // presized to 3.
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
                List<Long> _tmpTags_1 = this.converter.stringAdapter.b(_tmpTags);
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
            // The cursor and the statement are released even when decoding tags for a row throws.
            _cursor.close();
            _statement.h();
        }
    }
}
