package app.tracking

import android.app.Application
import android.content.Context
import android.net.Uri
import android.widget.ImageView
import app.map.StoryMarkerTarget
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.signature.ObjectKey
import com.google.android.gms.maps.GoogleMap
import app.permission.TimeProvider
import at.klimaticket.logbuch.R
import de.solvaren.solvaren.network.models.commons.Label
import de.solvaren.solvaren.network.models.commons.Purpose
import de.solvaren.solvaren.network.models.storyline.Story
import modules.ServiceModule

class MarkerImageLoader(private val application: Application, private val appClock: TimeProvider) {

    private companion object Defaults

    /**
     * Loads the icon of [label] into [view], using the image signed for the
     * previous day as thumbnail.
     */
    fun loadLabelIcon(label: Label, view: ImageView) {
        // Same URL as the main request, but keyed by the previous day's number. A copy cached
        // yesterday can therefore show while today's copy loads.
        val yesterdayRequest = Glide.with(application)
            .load(getLabelIconUrl(label, application))
            .signature(getYesterdaySignature())
            .onlyRetrieveFromCache(true)

        Glide.with(application)
            .load(getLabelIconUrl(label, application))
            .thumbnail(yesterdayRequest)
            .placeholder(R.drawable.ic_unknown_label)
            .error(R.drawable.ic_unknown_label)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .signature(getTodaySignature())
            .into(view)
    }

    /**
     * Loads the marker of [purpose] and shows it for [story] on [map], using
     * the image signed for the previous day as thumbnail.
     */
    fun showStoryMarker(
        map: GoogleMap,
        story: Story,
        purpose: Purpose,
        bindToLifecycle: Boolean,
    ) {
        val yesterdayRequest = Glide.with(application)
            .asBitmap()
            .load(getMarkerUrl(purpose, application))
            .signature(getYesterdaySignature())
            .onlyRetrieveFromCache(true)

        Glide.with(application)
            .asBitmap()
            .load(getMarkerUrl(purpose, application))
            .thumbnail(yesterdayRequest)
            .placeholder(R.drawable.ic_unknown_marker)
            .error(R.drawable.ic_unknown_marker)
            .fallback(R.drawable.ic_unknown_marker)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .signature(getTodaySignature())
            .into(StoryMarkerTarget(map, story, bindToLifecycle))
    }

    /**
     * Number of days since the epoch, used as image signature so that
     * images are fetched again each day.
     */
    private fun getDaysSinceEpoch() = appClock.getCurrentTimeMillis() / 86400000L

    /**
     * Signature for today's images.
     */
    private fun getTodaySignature(): ObjectKey {
        return ObjectKey(getDaysSinceEpoch())
    }

    private fun getYesterdaySignature(): ObjectKey {
        return ObjectKey(getDaysSinceEpoch() - 1L)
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

    // The backend's host as the API reaches it (uri_host, with the port that ServiceModule may set).
    private fun getUriHost(context: Context) = Uri.parse(ServiceModule().baseUrl(context)).encodedAuthority

    private fun getUriScheme(context: Context) = context.getString(R.string.uri_scheme)
}
