/*
 * onViewCreated wires three tabs to showRanges and a horizontal list to select. showRanges
 * rebuilds ranges and then calls select(0), which stores the index, redraws the list and reports
 * the range. The adapter reads ranges and selected directly, so both must be set before the list
 * is refreshed.
 */
package app.datepicker

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.DateRangePickerBinding
import at.klimaticket.logbuch.R
import base.SettingsAware
import com.google.android.material.tabs.TabLayout
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.TemporalAdjusters

/**
 * Picks the date range of a tab: a week, month or year (the tabs), one of the latest ones (the list, newest first).
 * The range, "yyyy-MM-dd_yyyy-MM-dd", goes to the parent fragment if it is a [DateRangeListener], else to the
 * host activity as a [SettingsAware.Listener]; the newest week is chosen at start.
 */
class DateRangePickerFragment : Fragment() {

    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: DateRangePickerBinding
    /**
     * Each pair is the range string and its label. The list shows the label, and select reports
     * the range string.
     */
    private var ranges: List<Pair<String, String>> = emptyList()
    /**
     * Index into ranges of the highlighted row; every showRanges resets it to 0.
     */
    private var selected = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DateRangePickerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewPager.isVisible = false
        binding.recycler.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.recycler.adapter = adapter
        // Tab positions 0, 1 and 2 follow this list and are the kind codes showRanges expects.
        listOf(R.string.date_range_week, R.string.date_range_month, R.string.date_range_year).forEach {
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(it))
        }
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = showRanges(tab.position)
            override fun onTabUnselected(tab: TabLayout.Tab) = Unit
            // Reselecting the current tab keeps the user's choice; only switching tabs resets the
            // list to the newest range.
            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })
        // The first added tab is selected before the listener exists, so no callback fires for it.
        // This call loads the weeks directly.
        showRanges(0)
    }

    /** The latest ranges of one kind (0 week, 1 month, 2 year), labelled; the newest is chosen. */
    private fun showRanges(kind: Int) {
        val today = LocalDate.now()
        ranges = (0 until if (kind == 2) 5 else 12).map { back ->
            when (kind) {
                // previousOrSame(MONDAY) keeps a Monday and otherwise steps back to the last one,
                // so on a Sunday it goes back six days.
                0 -> today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)).minusWeeks(back.toLong()).let {
                    range(it, it.plusDays(6), it.format(DAY) + " – " + it.plusDays(6).format(DAY))
                }
                // Starting from day 1 before subtracting months keeps each entry on a first of
                // month and avoids month-end clamping.
                1 -> today.withDayOfMonth(1).minusMonths(back.toLong()).let {
                    range(it, it.with(TemporalAdjusters.lastDayOfMonth()), it.format(MONTH))
                }
                else -> today.withDayOfYear(1).minusYears(back.toLong()).let {
                    range(it, it.with(TemporalAdjusters.lastDayOfYear()), it.year.toString())
                }
            }
        }
        // Every tab switch reports a new range, even without a tap on the list.
        select(0)
    }

    /**
     * LocalDate.toString gives yyyy-MM-dd, so the two dates join with an underscore into the
     * listener format.
     */
    private fun range(from: LocalDate, to: LocalDate, label: String) = "${from}_$to" to label

    private fun select(position: Int) {
        selected = position
        // A full refresh rebinds both the old and the new highlighted row.
        adapter.notifyDataSetChanged()
        // If the parent fragment is not a DateRangeListener, the host activity is tried. If
        // neither matches, the choice is not reported.
        val dateRange = ranges[position].first
        (parentFragment as? DateRangeListener)?.onDateRangeSelected(dateRange)
            ?: (activity as? SettingsAware.Listener)?.onDateRangeChanged(dateRange)
    }

    /**
     * Property initializers run at construction, so the adapter exists before onViewCreated
     * assigns it.
     */
    private val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = ranges.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(TextView(parent.context).apply {
                // 12 dp converted to pixels with the screen density.
                val padding = (12 * resources.displayMetrics.density).toInt()
                setPadding(padding, padding, padding, padding)
            }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).apply {
                text = ranges[position].second
                isSelected = position == selected
                setTextColor(if (position == selected) context.getColor(R.color.palette_primary) else Color.GRAY)
                // The position is read when the click happens, not captured at bind time, so it
                // follows the row's current place.
                setOnClickListener { select(holder.bindingAdapterPosition) }
            }
        }
    }

    private companion object {
        val DAY: DateTimeFormatter = DateTimeFormatter.ofPattern("dd.MM.")
        /**
         * MMMM prints the full month name in the default locale.
         */
        val MONTH: DateTimeFormatter = DateTimeFormatter.ofPattern("MMMM yyyy")
    }
}
