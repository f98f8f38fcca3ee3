package calendar.view

import android.view.View

/**
 * Open so cell holders can be subclassed; holds only the root view.
 */
open class CellHolder(val view: View)
