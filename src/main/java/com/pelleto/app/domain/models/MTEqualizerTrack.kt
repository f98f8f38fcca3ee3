/*
 * Lists six tracks, each carrying the id of a raw resource from R.raw.
 */
package com.pelleto.app.domain.models

import com.pelleto.app.R

enum class MTEqualizerTrack(val resId: Int) {
    FOREST_TRACK(R.raw.eq_track_forest),
    RAIN_TRACK(R.raw.eq_track_rain),
    SUMMER_TRACK(R.raw.eq_track_summer),
    WATER_TRACK(R.raw.eq_track_water),
    FIRE_TRACK(R.raw.eq_track_fire),
    OCEAN_TRACK(R.raw.eq_track_ocean),
}
