package de.solvaren.solvaren.network.models.commons

/**
 * The label of a gap between two stories: a name only, shown in grey and without an icon.
 */
data class Gap(
    override val name: String,
    override val color: LabelColor = LabelColor(0xFF9E9E9E.toInt()),
    override val iconPath: String = ""
) : Label()
