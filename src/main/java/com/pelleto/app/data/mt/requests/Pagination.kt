package com.pelleto.app.data.mt.requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Pagination(
    @Json(name = "page") // 1-based index pagination
    var page: Int = 1,
    @Json(name = "page_size")
    val pageSize: Int = 10
) {
    companion object {
        const val PAGE_SIZE_QUERY_PARAM_NAME = "page_size"
        const val PAGE_QUERY_PARAM_NAME = "page"
    }

    /**
     * Translate this object to [Map<String, String>] to be used as a query map.
     */
    fun toQueryMap(): Map<String, String> {
        // For example, page 2 with size 10 gives {"page": "2", "page_size": "10"}, using the same
        // keys as the JSON names.
        return mapOf(
            Pagination.PAGE_QUERY_PARAM_NAME to page.toString(),
            Pagination.PAGE_SIZE_QUERY_PARAM_NAME to pageSize.toString()
        )
    }
}
