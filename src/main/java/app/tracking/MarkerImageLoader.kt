package app.tracking

import android.app.Application
import android.content.Context
import android.widget.ImageView
import app.map.StoryMarkerTarget
import app.permission.TimeProvider
import at.klimaticket.logbuch.R
import de.solvaren.solvaren.network.models.commons.Label
import de.solvaren.solvaren.network.models.commons.Purpose
import de.solvaren.solvaren.network.models.storyline.Story

class MarkerImageLoader(private val application: Application, private val appClock: TimeProvider) {

    private companion object Defaults

    /**
     * Loads the icon of [label] into [view], using the image signed for the
     * previous day as thumbnail.
     */
    fun loadLabelIcon(label: Label, view: ImageView) {
        // Same URL as the main request, but keyed by the previous day's number. A copy cached
        // yesterday can therefore show while today's copy loads.
        val yesterdayRequest = kb.a_2.a(application)
            .E(getLabelIconUrl(label, application))
            .d0(getYesterdaySignature())
            .Q(true)

        kb.a_2.a(application)
            .E(getLabelIconUrl(label, application))
            .C0(yesterdayRequest)
            .X(R.drawable.ic_unknown_label)
            .j(R.drawable.ic_unknown_label)
            .g(r5.a_2.a)
            .d0(getTodaySignature())
            .w0(view)
    }

    /**
     * Loads the marker of [purpose] and shows it for [story] on [map], using
     * the image signed for the previous day as thumbnail.
     */
    fun showStoryMarker(
        map: e8.c_2,
        story: Story,
        purpose: Purpose,
        bindToLifecycle: Boolean,
    ) {
        val yesterdayRequest = kb.a_2.a(application)
            .n()
            .z0(getMarkerUrl(purpose, application))
            .d0(getYesterdaySignature())
            .Q(true)

        kb.a_2.a(application)
            .n()
            .z0(getMarkerUrl(purpose, application))
            .C0(yesterdayRequest)
            .X(R.drawable.ic_unknown_marker)
            .j(R.drawable.ic_unknown_marker)
            .l(R.drawable.ic_unknown_marker)
            .g(r5.a_2.a)
            .d0(getTodaySignature())
            .t0(StoryMarkerTarget(map, story, bindToLifecycle))
    }

    /**
     * Number of days since the epoch, used as image signature so that
     * images are fetched again each day.
     */
    private fun getDaysSinceEpoch() = appClock.getCurrentTimeMillis() / 86400000L

    /**
     * Signature for today's images.
     */
    private fun getTodaySignature(): j6.b_2 {
        return j6.b_2(getDaysSinceEpoch())
    }

    private fun getYesterdaySignature(): j6.b_2 {
        return j6.b_2(getDaysSinceEpoch() - 1L)
    }

    private fun getBaseUrl(context: Context): String {
        // No separator is added between scheme, host and path. The string resources and the paths
        // must contain them.
        return getUriScheme(context) + getUriHost(context)
    }

    private fun getLabelIconUrl(label: Label, context: Context): String {
        return getBaseUrl(context) + label.iconPath
    }

    private fun getMarkerUrl(purpose: Purpose, context: Context): String {
        return getBaseUrl(context) + purpose.markerPath
    }

    private fun getUriHost(context: Context) = context.getString(R.string.uri_host)

    private fun getUriScheme(context: Context) = context.getString(R.string.uri_scheme)
}
