package de.solvaren.solvaren.network.models.commons

/**
 * A travel mode; key is the value a story carries in its mode field.
 */
data class Mode(
    val key: String,
    override val name: String,
    override val color: LabelColor,
    override val iconPath: String,
    val publicTransport: Boolean,
    val carbonEmissionPerKilometer: Double
) : Label()
