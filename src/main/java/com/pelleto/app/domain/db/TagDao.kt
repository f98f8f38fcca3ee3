/*
 * Room access to the tags table: read all rows, bulk insert, and delete all rows.
 */
package com.pelleto.app.domain.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.pelleto.app.domain.models.db.DbMTTag

@Dao
interface TagDao {

    @Query("SELECT * FROM tags")
    fun getAll(): List<DbMTTag>

    /**
     * With the default conflict strategy, a key clash aborts the insert.
     */
    @Insert
    fun insertAll(vararg tags: DbMTTag)

    @Query("DELETE FROM tags")
    fun deleteAll()

}
