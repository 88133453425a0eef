/*
 * Models one storyline entry from the network and turns it into a display label. The raw type
 * string goes through storyTypeOf to a Type, which drives the isTrack, isStay, isGap and
 * isUserGapAnnotation checks and toLabel. toLabel picks the source of the label: the mode for
 * tracks and any other type, the purpose for stays, and a Gap named from a string resource for
 * gaps. User gap annotations use the purpose when one is set and fall back to the mode.
 */
package de.solvaren.solvaren.network.models.storyline

import android.content.Context

import at.klimaticket.logbuch.R

import de.solvaren.solvaren.network.models.commons.Gap
import de.solvaren.solvaren.network.models.commons.Label
import de.solvaren.solvaren.network.models.commons.Mode
import de.solvaren.solvaren.network.models.commons.Purpose

import ui.storyline.StorylineCollection

import mapping.findMode
import mapping.findPurpose
import mapping.storyTypeOf

import java.io.Serializable

data class Story(
    var id: Long,
    var uuid: String,
    var type: String,
    var startedAt: String,
    var finishedAt: String,
    var startedAtTimezone: String,
    var finishedAtTimezone: String,
    var comment: String? = null,
    var confirmed: Boolean,
    var geometry: Geometry? = null,
    var misdetectedCompletely: Boolean,
    var length: Float = 0F,
    var mode: String?,
    var detectedMode: String?,
    var belongsToPrevious: Boolean,
    var straightLine: Boolean,
    var purpose: String?,
    var detectedPurpose: String?,
    var publicTransport: Boolean,
    var startStation: Station?,
    var endStation: Station?,
    var startStationName: String?,
    var endStationName: String?,
    var reason: Int?,
) : Serializable {
    /**
     * Yields false both when comment is null and when it is an empty string.
     */
    fun hasComment() = comment?.isNotEmpty() ?: false
    val isTrack get() = toType() == Type.TRACK
    val isStay get() = toType() == Type.STAY
    val isGap get() = toType() == Type.GAP
    val isUserGapAnnotation get() = toType() == Type.USERGAPANNOTATION
    fun toType(): Type = storyTypeOf(type)
    fun hasStations() = startStation != null && endStation != null
    /**
     * mode!! throws NullPointerException when mode is null, so callers must only use this when a
     * mode is present; toPurpose has the same rule for purpose.
     */
    fun toMode(context: Context, modes: List<Mode>) = findMode(mode!!, context, modes)
    fun toPurpose(context: Context, purposes: List<Purpose>) =
        findPurpose(purpose!!, context, purposes)

    fun toLabel(context: Context, storyline: StorylineCollection): Label {
        return when (toType()) {
            Type.TRACK -> toMode(context, storyline.getModes())
            Type.STAY -> toPurpose(context, storyline.getPurposes())
            Type.GAP -> Gap(name = context.getString(R.string.no_public_transport_track))
            Type.USERGAPANNOTATION -> {
                // A null or empty purpose, for example "", fails this check, so the annotation is
                // labelled by its mode instead.
                if (purpose?.isNotEmpty() == true) toPurpose(context, storyline.getPurposes())
                else toMode(context, storyline.getModes())
            }
            else -> toMode(context, storyline.getModes())
        }
    }

    /**
     * Declared in the body, so it is left out of the generated equals, hashCode, copy and
     * toString.
     */
    var mapId: String? = null

    companion object {
        /**
         * Fixed so Java serialization treats changed class versions as compatible; changing it
         * makes earlier serialized instances fail to load.
         */
        private const val serialVersionUID: Long = 302761982218005547
    }
}
