/*
 * Room access to the tracks table: two reads, a bulk insert, and a delete of every row.
 */
package com.pelleto.app.domain.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.pelleto.app.domain.models.db.DbMTTrack

@Dao
interface TrackDao {

    /**
     * Despite its name, this returns only rows flagged recommended or liked.
     */
    @Query("SELECT * FROM tracks WHERE is_recommended=1 OR is_liked=1")
    fun getAll(): List<DbMTTrack>

    /**
     * Returns every row, with no filter applied.
     */
    @Query("SELECT * FROM tracks")
    fun getAllFiltered(): List<DbMTTrack>

    @Insert
    fun insertAll(vararg tags: DbMTTrack)

    @Query("DELETE FROM tracks")
    fun deleteAll()

}
