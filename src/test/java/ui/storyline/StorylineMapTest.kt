package ui.storyline

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.MotionEvent
import android.widget.ImageView
import at.klimaticket.logbuch.R
import com.google.android.gms.maps.MapView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The day on the map (the Maps SDK stand-in draws what the app puts on it). */
@RunWith(RobolectricTestRunner::class)
class StorylineMapTest : StorylineScreen() {

    @Test
    fun theDaysTracksAreLinesItsStaysPurposeMarkersAndTappingAMarkerSelectsItsStay() {
        start()
        val map = home.findViewById<MapView>(R.id.map_view)!!
        waitFor { map.childCount == 1 }
        tap(home.findViewById(R.id.peek_previous))
        waitFor { stories().size == 6 }

        // 2024-05-02: tracks by bicycle and by train, stays at home, at work and at work again.
        waitFor { map.childCount == 3 }
        val markers = (0 until map.childCount).map { map.getChildAt(it) as ImageView }
        assertEquals(listOf("home", "work", "work").map(::colour).sorted(), markers.map(::imageColour).sorted())
        val canvas = Canvas(Bitmap.createBitmap(map.width, map.height, Bitmap.Config.ARGB_8888))
        map.draw(canvas)
        val drawn = shadowOf(canvas)
        assertEquals(listOf("bicycle", "train").map(::colour), (0 until drawn.pathPaintHistoryCount).map { drawn.getDrawnPathPaint(it).color })

        val homeMarker = markers.single { imageColour(it) == colour("home") }
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            map.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, (homeMarker.left + homeMarker.right) / 2f, (homeMarker.top + homeMarker.bottom) / 2f, 0))
        }
        waitFor { viewModel.selectedStoryLiveData.value?.id == 101L }
    }

    /** The colour of the stand-in's mode or purpose [key], the one its marker images are filled with. */
    private fun colour(key: String) = Color.parseColor(
        (data.getAsJsonArray("modes") + data.getAsJsonArray("purposes")).map { it.asJsonObject }.first { it["key"].asString == key }["color"].asString
    )

    private fun imageColour(marker: ImageView) = (marker.drawable as BitmapDrawable).bitmap.run { getPixel(width / 2, height / 2) }
}
