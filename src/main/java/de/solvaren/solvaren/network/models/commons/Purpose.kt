package de.solvaren.solvaren.network.models.commons

/**
 * A purpose of a stay; key is the value a story carries in its purpose field. markerPath is the
 * map marker's path on the app host.
 */
data class Purpose(
    val key: String,
    override val name: String,
    override val color: LabelColor,
    override val iconPath: String,
    val markerPath: String
) : Label()
