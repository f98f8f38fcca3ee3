package calendar.model

/**
 * Data class gives value equality, so equal dimensions compare equal.
 */
data class Size(val width: Int, val height: Int)
