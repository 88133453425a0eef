package app.map

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import de.solvaren.solvaren.network.models.storyline.Story

/**
 * Puts a story's marker image, once loaded, on the map at the story's place; the marker's tag is
 * the story's map id, which a marker tap reports. Bound to the request's lifecycle, the marker is
 * removed again when the request is cleared.
 */
class StoryMarkerTarget(
    private val map: GoogleMap,
    private val story: Story,
    private val bindToLifecycle: Boolean,
) : CustomTarget<Bitmap>() {
    private var marker: Marker? = null

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        val position = points(story).firstOrNull() ?: return
        marker?.remove()
        marker = map.addMarker(MarkerOptions().position(position).icon(BitmapDescriptorFactory.fromBitmap(resource)))
            ?.also { it.tag = story.mapId ?: story.uuid }
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        if (bindToLifecycle) {
            marker?.remove()
            marker = null
        }
    }

    companion object {
        /** The story's geometry as map points (GeoJSON gives longitude first). */
        fun points(story: Story): List<LatLng> =
            story.geometry?.coordinates.orEmpty().filter { it.size >= 2 }.map { LatLng(it[1], it[0]) }
    }
}
