/*
 * Defines the Room database over the tracks and tags tables at schema version 3, with one DAO
 * accessor per table. The two migrations chain from version 1 to 2 and then 2 to 3, so Room can
 * upgrade a version 1 store by applying both in order.
 */
package com.pelleto.app.domain.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.pelleto.app.domain.models.db.DbMTTag
import com.pelleto.app.domain.models.db.DbMTTrack
import com.pelleto.app.domain.models.db.LongListConverter

@Database(
    entities = [
        DbMTTrack::class,
        DbMTTag::class
    ],
    version = 3
)
/**
 * Registers LongListConverter for every entity and DAO in this database.
 */
@TypeConverters(LongListConverter::class)
abstract class MtDataBase : RoomDatabase() {
    abstract fun tagDao(): TagDao
    abstract fun trackDao(): TrackDao

    companion object {

        val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Columns added without NOT NULL or a default are null in every row that existed
                // before the upgrade.
                database.execSQL("ALTER TABLE tracks ADD COLUMN picture_big TEXT")
                database.execSQL("ALTER TABLE tracks ADD COLUMN picture_medium TEXT")
                database.execSQL("ALTER TABLE tracks ADD COLUMN picture_small TEXT")
            }
        }

        val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE tracks ADD COLUMN dynamic_link TEXT")
            }
        }

    }

}
