/*
 * A mood entry read from JSON with an id, a Level and a date. Each Level ties a mood to a display
 * order, an image, a title and a numeric value. map finds a level by its value, and getAllLevels
 * lists the selectable levels sorted by order. formatDate and isToday only read the date.
 */
package com.pelleto.app.domain.models

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.pelleto.app.R
import com.pelleto.app.util.isToday
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@JsonClass(generateAdapter = true)
data class MTMood(
    @Json(name = "id") val id:    Int = -1,
    @Json(name = "level") val level: Level,
    @Json(name = "date") val date:  Date
) {
    /**
     * order and value are separate: SAD is third in display order but has value 6, and ANGRY has
     * value 0.
     */
    enum class Level(
        val order: Int = -1,
        @DrawableRes val image:  Int = 0,
        @StringRes val title:   Int = 0,
        val value: Int = -1,
        val ignore: Boolean = false
    ) {
        /**
         * Takes every default, so ignore keeps it out of getAllLevels, but map still holds it
         * under -1.
         */
        UNKNOWN(ignore = true),
        BLESSED(
            1,
            R.drawable.ic_drawable_mood_blessed,
            R.string.mood_blessed, 1,
        ),
        CHEERFUL(
            2,
            R.drawable.ic_drawable_mood_cheerful,
            R.string.mood_cheerful, 2,
        ),
        SAD(
            3,
            R.drawable.ic_drawable_mood_sad,
            R.string.mood_sad, 6,
        ),
        STRESSED(
            4,
            R.drawable.ic_drawable_mood_stressed,
            R.string.mood_stressed, 7,
        ),
        ENTHUSIASTIC(
            5,
            R.drawable.ic_drawable_mood_enthusiastic,
            R.string.mood_enthusiastic, 3,
        ),
        TIRED(
            6,
            R.drawable.ic_drawable_mood_tired,
            R.string.mood_tired, 8,
        ),
        ANGRY(
            7,
            R.drawable.ic_drawable_mood_angry,
            R.string.mood_angry, 0,
        ),
        HAPPY(
            8,
            R.drawable.ic_drawable_mood_happy,
            R.string.mood_happy, 4,
        ),
        RELAXED(
            9,
            R.drawable.ic_drawable_mood_relaxed,
            R.string.mood_relaxed, 5,
        );

        companion object {
            // Levels keyed by their value
            @JvmField
            val map: Map<Int, Level> = values().associateBy(Level::value)

            // The moods to choose from, in display order
            fun getAllLevels(): List<Level> = values().filter { !it.ignore }.sortedBy(Level::order)
        }
    }

    fun formatDate(): String {
        // Uses the default locale and time zone, so the same instant can print as different days
        // on devices set to different zones.
        val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        return formatter.format(date)
    }

    fun isToday(): Boolean {
        return date.isToday()
    }
}
