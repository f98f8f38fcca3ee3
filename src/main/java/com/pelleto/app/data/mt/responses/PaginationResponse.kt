/*
 * Models one page of a JSON listing with its count, optional next and previous links, and items.
 */
package com.pelleto.app.data.mt.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaginationResponse<T>(
        @Json(name="count") val count: Int,
        @JvmField
        @Json(name="next") val next: String? = null,
        @Json(name="previous") val previous: String? = null,
        @JvmField
        @Json(name="results") val results: MutableList<T>?
) {
    companion object {
        /**
         * Builds one page from a list with no links, and sets count to the list's size.
         */
        fun<T1> of(list: List<T1>): PaginationResponse<T1> {
            return PaginationResponse(count = list.size, results = list.toMutableList())
        }
    }
}
