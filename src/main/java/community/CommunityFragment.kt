package community

import activities.ActivitiesFragment
import activities.ActivityViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.binding.CommunityBinding
import app.datepicker.DateRangePickerFragment
import at.klimaticket.logbuch.R
import base.DateRangeFragment
import base.SettingsAware
import com.google.android.material.snackbar.Snackbar

/**
 * The community tab (the DI graph's activities screen): the user's figures against the average user's for the
 * range chosen in its picker (emissions, muscle kilometres, travel speed), pull to refresh, the no-data and
 * tracking-off states.
 */
class CommunityFragment : ActivitiesFragment(), DateRangeFragment {

    private lateinit var binding: CommunityBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CommunityBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(binding.titleAppBar, R.string.community)
        setupTrackingOff(binding.trackingOffLayout)
        binding.swipeRefresh.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.palette_primary))
        binding.swipeRefresh.setOnRefreshListener { viewModel.refresh() }
        viewModel.loading.observe(viewLifecycleOwner) { binding.swipeRefresh.isRefreshing = it }
        viewModel.apiError.observe(viewLifecycleOwner) {
            Snackbar.make(binding.root, it.errorMessageRes, Snackbar.LENGTH_LONG).show()
        }
        viewModel.comparison.observe(viewLifecycleOwner, ::showComparison)
        // The picker hands its range to the host (SettingsAware.Listener), which sets it here.
        childFragmentManager.beginTransaction()
            .replace(binding.dateRangePickerContainer.id, DateRangePickerFragment())
            .commit()
    }

    override fun setDateRange(dateRange: String) = viewModel.selectDateRange(dateRange)

    private fun showComparison(comparison: ActivityViewModel.Comparison) = with(binding) {
        val (me, average) = comparison.me to comparison.average
        val hasData = me.hasStatistics || average.hasStatistics
        noDataLayout.root.isVisible = !hasData
        contentContainer.isVisible = hasData
        emissionsLayout.meText.text = getString(R.string.community_co2, me.co2SumKg)
        emissionsLayout.averageText.text = getString(R.string.community_co2, average.co2SumKg)
        show(muscleKilometersLayout.meText, muscleKilometersLayout.meView, me.muscleKilometers, average.muscleKilometers)
        show(muscleKilometersLayout.averageText, muscleKilometersLayout.averageView, average.muscleKilometers, me.muscleKilometers)
        travelSpeedLayout.meText.text = getString(R.string.community_speed, me.averageSpeedKmh)
        travelSpeedLayout.averageText.text = getString(R.string.community_speed, average.averageSpeedKmh)
        travelSpeedLayout.meImage.value = share(me.averageSpeedKmh, average.averageSpeedKmh)
        travelSpeedLayout.averageImage.value = share(average.averageSpeedKmh, me.averageSpeedKmh)
    }

    /** A figure in kilometres with its bar, as long as the figure against the larger of the two. */
    private fun show(text: TextView, bar: View, value: Double, other: Double) {
        text.text = getString(R.string.community_kilometers, value)
        bar.pivotX = 0f
        bar.scaleX = share(value, other)
    }

    /** [value] against the larger of it and [other], from 0 to 1. */
    private fun share(value: Double, other: Double) = if (value <= 0) 0f else (value / maxOf(value, other)).toFloat()

    /** What the community tab asks of its host. */
    interface Listener : SettingsAware.Listener
}
