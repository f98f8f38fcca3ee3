/*
 * Counts of sessions, songs and seconds, each starting at zero when nothing has been recorded.
 */
package com.pelleto.app.domain.models

data class MTUserStats(
        val sessions: Int = 0,
        val songs: Int = 0,
        val seconds: Int = 0
) {
    companion object {
        /** Nothing recorded. */
        fun buildDefault() = MTUserStats()
    }
}
