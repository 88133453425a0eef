/*
 * Draws a day's storyline on a Google map and moves its camera. setup() attaches to a MapView,
 * setStoryline() clears the map and redraws every story, and zoomOnStory() frames one story. The
 * map arrives asynchronously, so the padding and the storyline are kept in fields and replayed
 * once it exists. Until then, and after clear(), drawing and camera moves do nothing.
 */
package storyline

import android.content.Context
import app.map.StoryMarkerTarget.Companion.points
import app.tracking.MarkerImageLoader
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.PolylineOptions
import de.solvaren.solvaren.network.models.storyline.Story
import ui.storyline.MapPadding
import ui.storyline.StorylineCollection

/**
 * The storyline's map, built by the DI graph for each storyline
 * screen: draws a day's tracks as lines in their mode's colour and its stays as purpose markers
 * (through [MarkerImageLoader]), zooms on a story, and reports marker taps by the story's map id,
 * which is its uuid.
 */
class MapState(
    private val context: Context,
    private val markerImageLoader: MarkerImageLoader,
) {
    interface Callbacks {
        fun onMapMarkerClick(mapId: String)
        fun onMapReset()
    }

    private var map: GoogleMap? = null
    private var storyline: StorylineCollection? = null
    private var padding = MapPadding()

    fun setup(mapView: MapView, padding: MapPadding, callbacks: Callbacks) {
        this.padding = padding
        mapView.getMapAsync { googleMap ->
            map = googleMap
            googleMap.setOnMarkerClickListener { marker ->
                (marker.tag as? String)?.let(callbacks::onMapMarkerClick)
                // Returning true consumes the tap, so the map skips its default marker handling. A
                // marker whose tag is not a String is ignored.
                true
            }
            googleMap.setOnMapClickListener { callbacks.onMapReset() }
            updateCamera(this.padding)
            // A storyline that was set before the map was ready is drawn now.
            storyline?.let(::setStoryline)
        }
    }

    fun clear() {
        map?.clear()
        map = null
    }

    fun updateCamera(padding: MapPadding) {
        this.padding = padding
        map?.setPadding(padding.left, padding.top, padding.right, padding.bottom)
    }

    fun setStoryline(storyline: StorylineCollection) {
        this.storyline = storyline
        val map = map ?: return
        map.clear()
        storyline.stories.forEach { story ->
            story.mapId = story.uuid
            val points = points(story)
            // A story without points draws nothing. A stay with a purpose becomes a marker. Any
            // other story with points, including a stay without a purpose, becomes a non-clickable
            // line in its label colour.
            when {
                points.isEmpty() -> {}
                story.isStay && story.purpose != null ->
                    markerImageLoader.showStoryMarker(map, story, story.toPurpose(context, storyline.purposes), true)
                else -> map.addPolyline(
                    PolylineOptions().addAll(points).color(story.toLabel(context, storyline).color.value).clickable(false)
                )
            }
        }
        // The camera frames the points of all stories, markers and lines alike. For example, a day
        // holding a single one-point stay zooms to level 15 on that point.
        moveCamera(storyline.stories.flatMap(::points))
    }

    fun zoomOnStory(story: Story) {
        moveCamera(points(story))
    }

    private fun moveCamera(points: List<LatLng>) {
        val map = map ?: return
        // With no points the camera stays where it is. One point gets a zoom of 15 centred on it.
        // Two or more points are fitted into their bounding box with 48 pixels of padding.
        when (points.size) {
            0 -> return
            1 -> map.animateCamera(CameraUpdateFactory.newLatLngZoom(points[0], 15f))
            else -> map.animateCamera(
                CameraUpdateFactory.newLatLngBounds(LatLngBounds.builder().apply { points.forEach(::include) }.build(), 48)
            )
        }
    }
}
