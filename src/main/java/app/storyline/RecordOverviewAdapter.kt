/*
 * Turns a statistics entity into record cards and keeps the page selector in step with the
 * horizontal record list. Each call to update maps every attribute to one card titled with the
 * attribute's name, hands the cards to the RecordAdapter, then resets the selector. The scroll
 * listener added at construction then moves the selection to whichever card is first visible.
 */
package app.storyline

import android.content.Context
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.RecordListBinding
import de.solvaren.solvaren.network.models.statistics.StatisticEntity
import mapping.findMode

/**
 * Fills the records block of the statistics: one [RecordAdapter] card per figure, by mode with the modes' names; the
 * selector follows the card shown.
 */
class RecordOverviewAdapter(
    private val context: Context,
    private val content: LinearLayout,
    private val recordAdapter: RecordAdapter,
    private val binding: RecordListBinding
) {
    init {
        binding.recordRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // A layout manager other than LinearLayoutManager makes the first card count as
                // shown. With no visible item the position is -1 (NO_POSITION), which the next
                // step raises to 0.
                val shown = (recyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: 0
                binding.statisticsRecordOverviewSelector.setSelectedPosition(shown.coerceAtLeast(0))
            }
        })
    }

    fun update(statistics: StatisticEntity) {
        // A missing modes list becomes empty, so findMode is always given a list.
        val modes = statistics.modes.orEmpty()
        val records = statistics.attributes.map { attribute ->
            RecordAdapter.Record(attribute.name, attribute.absolutes.filterNotNull().map {
                // Null absolutes are dropped first, and the rows keep the absolutes' order. For
                // example, a mode resolved to the name "Bus" with formatted value "12 km" gives
                // the row "Bus: 12 km".
                findMode(it.mode, context, modes).name + ": " + it.formattedValue
            })
        }
        recordAdapter.update(records)
        // The selector gets one dot per card and starts at the first, since every card has just
        // been replaced.
        binding.statisticsRecordOverviewSelector.setElementsCount(records.size)
        binding.statisticsRecordOverviewSelector.setSelectedPosition(0)
    }
}
