/*
 * Converts List<Long> to and from JSON text for Room, using a Moshi adapter.
 */
package com.pelleto.app.domain.models.db

import androidx.room.TypeConverter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class LongListConverter: KoinComponent {
    /**
     * Moshi comes from Koin, so Koin must be started before Room creates this converter.
     */
    private val moshi: Moshi = get()
    private val longListAdapter =
        moshi.adapter<List<Long>>(
            Types.newParameterizedType(List::class.java, Long::class.javaObjectType)
        )

    /** The tags column holds the ids as a JSON array, e.g. [3,7]. */
    @TypeConverter
    fun toJson(ids: List<Long>): String = longListAdapter.toJson(ids)

    /**
     * A null column, or a JSON null value, reads back as an empty list.
     */
    @TypeConverter
    fun fromJson(json: String?): List<Long> = json?.let(longListAdapter::fromJson) ?: emptyList()
}
