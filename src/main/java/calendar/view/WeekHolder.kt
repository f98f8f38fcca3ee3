package calendar.view

import android.widget.LinearLayout

class WeekHolder(val dayHolders: List<DayHolder>) {
    /**
     * Null until a row layout is assigned after construction.
     */
    var layout: LinearLayout? = null
}
