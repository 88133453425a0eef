/*
 * Shows the totals block and fills it with four text lines for the range: trip count, distance,
 * duration and average speed. Each line goes through its own format string resource. The selector
 * is set to a single element at position 0, since the block has one page.
 */
package app.storyline

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import app.binding.TotalOverviewBinding
import at.klimaticket.logbuch.R
import de.solvaren.solvaren.network.models.statistics.StatisticEntity

/**
 * Fills the totals block of the statistics: trips, distance, duration and average speed of the range.
 */
class SummaryOverviewAdapter(
    private val context: Context,
    private val content: LinearLayout,
    private val binding: TotalOverviewBinding
) {
    fun update(statistics: StatisticEntity) {
        content.isVisible = true
        binding.totalOverviewSelector.setElementsCount(1)
        binding.totalOverviewSelector.setSelectedPosition(0)
        // Clearing first makes repeated updates replace the four lines rather than append another
        // four.
        binding.totalOverviewGraphsLayout.removeAllViews()
        listOf(
            context.getString(R.string.statistics_trips, statistics.trackCount),
            context.getString(R.string.statistics_distance, statistics.distanceKm),
            context.getString(R.string.statistics_duration, statistics.durationMinutes),
            context.getString(R.string.statistics_speed, statistics.averageSpeedKmh)
        ).forEach { binding.totalOverviewGraphsLayout.addView(TextView(context).apply { text = it }) }
    }
}
