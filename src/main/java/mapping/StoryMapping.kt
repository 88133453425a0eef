package mapping

import android.content.Context
import de.solvaren.solvaren.network.models.commons.LabelColor
import de.solvaren.solvaren.network.models.commons.Mode
import de.solvaren.solvaren.network.models.commons.Purpose
import de.solvaren.solvaren.network.models.storyline.Type

private val UNKNOWN_COLOR = LabelColor(0xFF9E9E9E.toInt())

/**
 * Reads a story's type string: "Track", "Stay", "Gap", and the user gap annotations'
 * "AnnotatedTrack"/"AnnotatedStay" (case ignored). Anything else is UNKNOWN.
 */
fun storyTypeOf(type: String): Type = when (type.lowercase()) {
    "track" -> Type.TRACK
    "stay" -> Type.STAY
    "gap" -> Type.GAP
    "annotatedtrack", "annotatedstay", "usergapannotation" -> Type.USERGAPANNOTATION
    else -> Type.UNKNOWN
}

/**
 * The mode with the given key; a key the list lacks gets a grey mode named by the key itself.
 */
fun findMode(mode: String, context: Context, modes: List<Mode>): Mode =
    modes.firstOrNull { it.key == mode } ?: Mode(mode, mode, UNKNOWN_COLOR, "", false, 0.0)

/**
 * The purpose with the given key; a key the list lacks gets a grey purpose named by the key itself.
 */
fun findPurpose(purpose: String, context: Context, purposes: List<Purpose>): Purpose =
    purposes.firstOrNull { it.key == purpose } ?: Purpose(purpose, purpose, UNKNOWN_COLOR, "", "")
