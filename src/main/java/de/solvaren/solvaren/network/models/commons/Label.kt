package de.solvaren.solvaren.network.models.commons

import java.io.Serializable

/**
 * What a story is labelled with: a mode, a purpose or a gap. iconPath is a path on the app host.
 * Subclasses are data classes, so two labels with the same fields are equal.
 */
abstract class Label : Serializable {
    abstract val name: String
    abstract val color: LabelColor
    abstract val iconPath: String
}

/**
 * An ARGB colour. In JSON it is a "#RRGGBB" or "#AARRGGBB" string (read by GsonProviders).
 */
data class LabelColor(val value: Int) : Serializable
