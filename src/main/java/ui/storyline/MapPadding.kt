package ui.storyline

/** The map's paddings in pixels, e.g. the part the bottom sheet covers. */
data class MapPadding(val left: Int = 0, val top: Int = 0, val right: Int = 0, val bottom: Int = 0)
