package calendar.view

/**
 * Layout resource ids for day cells and month header and footer.
 */
data class ViewConfig(
    val dayViewRes: Int,
    val monthHeaderRes: Int,
    val monthFooterRes: Int,
    val monthViewClass: String?
)
