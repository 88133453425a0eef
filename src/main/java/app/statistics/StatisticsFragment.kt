/*
 * Shows a statistics screen with a date-range picker child fragment, pull-to-refresh, an emissions
 * section with a clickable link and one comparison row per mode, record and summary overviews, and
 * a tracking-off banner. Data comes from the LiveData of StatisticsViewModel (statistics,
 * attribute, loading, apiError, hasData) and from trackingState of the activity-wide
 * SharedViewModel, and each observer switches views or refills adapters. User actions go the other
 * way: a picked date range, a pull to refresh and a banner tap go to the view models, and the
 * settings menu item goes to the host through SettingsListener. Adapters are made in a set order:
 * recordAdapter in onViewCreated, then the overview adapters built on it in onActivityCreated.
 */
package app.statistics

import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.snackbar.Snackbar

import javax.inject.Inject

import at.klimaticket.logbuch.R

import app.binding.EmissionsComparisonItemBinding
import app.binding.StatisticsBinding
import app.datepicker.DateRangeListener
import app.datepicker.DateRangePickerFragment
import app.di.ComponentHolder
import app.network.ApiError
import app.session.SessionStore
import app.shared.SharedViewModel
import mapping.findMode as lookupMode
import app.storyline.RecordAdapter
import app.storyline.RecordOverviewAdapter
import app.storyline.SummaryOverviewAdapter
import app.tracking.MarkerImageLoader
import app.tracking.TrackingCallback
import core.WebBrowserManager

import de.solvaren.solvaren.network.models.commons.Mode
import de.solvaren.solvaren.network.models.statistics.StatisticAttribute
import de.solvaren.solvaren.network.models.statistics.StatisticAttribute.Entry
import de.solvaren.solvaren.network.models.statistics.StatisticEntity
import de.solvaren.solvaren.util.fragmentBinding

/**
 * Serves as its own date-range and refresh listener; setupSwipeRefresh registers it for refresh,
 * and onDateRangeSelected hands each picked range to the view model.
 */
class StatisticsFragment : Fragment(), DateRangeListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * The injected fields are filled by the inject call in onCreate, so reading any of them
     * earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var sessionStore: SessionStore

    @Inject
    lateinit var trackerManager: TrackingCallback

    @Inject
    lateinit var webBrowserManager: WebBrowserManager

    @Inject
    lateinit var imageManager: MarkerImageLoader

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Scoped to the activity, so trackingState and enableTracking are shared with other fragments
     * of that activity; lazy, so it is only built after injection has set viewModelFactory.
     */
    private val sharedViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory).get(SharedViewModel::class.java)
    }

    /**
     * Scoped to this fragment, so loaded statistics outlive a recreated view.
     */
    private val viewModel: StatisticsViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(StatisticsViewModel::class.java)
    }

    /**
     * Assigned in setupRankingList, which runs before setupRecordsOverview passes it into
     * RecordOverviewAdapter.
     */
    private lateinit var recordAdapter: RecordAdapter
    private lateinit var recordOverviewAdapter: RecordOverviewAdapter
    private lateinit var summaryOverviewAdapter: SummaryOverviewAdapter
    /**
     * Null when the host activity does not implement SettingsListener; the settings item is then
     * still consumed but does nothing.
     */
    private var settingsListener: SettingsListener? = null

    private var binding: StatisticsBinding by fragmentBinding()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the lazy view models are touched, since both read the injected factory.
        ComponentHolder.component.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = StatisticsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: setupRankingList must run before onActivityCreated, which builds
        // RecordOverviewAdapter from recordAdapter.
        setupChildFragment()
        setupToolbar()
        setupSwipeRefresh()
        setupEmissions()
        setupRankingList()
        setupTrackingOffClick()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Observers are registered before the adapters below are assigned; LiveData bound to
        // viewLifecycleOwner only delivers once that lifecycle is started, by which time
        // setupSummary and setupRecordsOverview have run.
        observeTrackingState()
        observeViewModel()
        setupSummary()
        setupRecordsOverview()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // as? yields null instead of throwing when the host does not implement the interface.
        settingsListener = context as? SettingsListener
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.home_default_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_settings -> {
                settingsListener?.onSettingsClicked()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onDateRangeSelected(dateRange: String) {
        viewModel.selectDateRange(requireContext(), dateRange)
    }

    override fun onRefresh() {
        viewModel.refreshStatistics(requireContext())
    }

    /**
     * The banner text is refreshed on every show, so it matches the current result of
     * isTrackingValid.
     */
    private fun showTrackingOff() {
        updateTrackingOffText()
        binding.trackingOff.root.visibility = View.VISIBLE
    }

    private fun showContent() {
        binding.noData.root.visibility = View.GONE
        binding.contentContainer.visibility = View.VISIBLE
        // Focus moves to the content once data is shown.
        binding.contentContainer.requestFocus()
    }

    private fun showNoData() {
        binding.noData.root.visibility = View.VISIBLE
        binding.contentContainer.visibility = View.GONE
    }

    private fun showRefreshing() = with(binding.swipeRefresh) {
        isRefreshing = true
    }

    private fun hideRefreshing() = with(binding.swipeRefresh) {
        isRefreshing = false
    }

    private fun hideTrackingOff() {
        binding.trackingOff.root.visibility = View.GONE
    }

    private fun observeTrackingState() = with(sharedViewModel) {
        // true shows the tracking-off banner, false hides it.
        trackingState.observe(viewLifecycleOwner) { doShow ->
            if (doShow) {
                showTrackingOff()
            } else {
                hideTrackingOff()
            }
        }
    }

    private fun observeViewModel() {
        viewModel.statistics.observe(viewLifecycleOwner) { statistics ->
            updateStatistics(statistics)
        }
        viewModel.attribute.observe(viewLifecycleOwner) { attributes ->
            updateAttributes(attributes)
        }
        // Drives the SwipeRefreshLayout spinner for both pull-to-refresh and date-range loads.
        viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                showRefreshing()
            } else {
                hideRefreshing()
            }
        }
        viewModel.apiError.observe(viewLifecycleOwner) { apiError ->
            showError(apiError)
        }
        // Content and the no-data view are toggled as a pair, so only one of them is visible.
        viewModel.hasData.observe(viewLifecycleOwner) { hasData ->
            if (hasData) {
                showContent()
            } else {
                showNoData()
            }
        }
    }

    private fun setupToolbar() {
        // Requires the host to be an AppCompatActivity; any other host throws ClassCastException
        // here.
        val activity = this.activity as AppCompatActivity
        activity.setSupportActionBar(binding.titleAppbar.titleToolbar)
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(false)
        binding.titleAppbar.toolbarTitle.text = getString(R.string.statistics)
        // Without this the framework never calls onCreateOptionsMenu, and the settings item does
        // not appear.
        setHasOptionsMenu(true)
    }

    private fun showError(apiError: ApiError) {
        // The message is the string resource carried by the ApiError.
        val snackbar = Snackbar.make(binding.root, apiError.errorMessageRes, Snackbar.LENGTH_LONG)
        snackbar.show()
    }

    private fun setupChildFragment() {
        val dateRangePickerFragment = DateRangePickerFragment()
        // replace rather than add, so a recreated view ends up with a single picker in the
        // container.
        childFragmentManager.beginTransaction()
            .replace(binding.dateRangePickerContainer.id, dateRangePickerFragment)
            .commit()
    }

    private fun setupSwipeRefresh() {
        val context = requireContext()
        binding.swipeRefresh.setOnRefreshListener(this)
        binding.swipeRefresh.setColorSchemeColors(
            ContextCompat.getColor(context, R.color.palette_primary)
        )
    }

    private fun updateEmissionsVisibility() = with(binding.emissions) {
        // Hides the whole emissions section when the view model says emissions should not be
        // shown.
        val visibility = when (viewModel.shouldShowEmissions()) {
            true -> View.VISIBLE
            false -> View.GONE
        }
        root.visibility = visibility
        itemSelector.setElementsCount(1)
        itemSelector.setSelectedPosition(0)
    }

    private fun setupEmissions() {
        updateEmissionsVisibility()
        setupEmissionsText()
    }

    /**
     * The compensate sentence ends with a tappable link whose label is also the address handed to
     * the browser manager.
     */
    private fun setupEmissionsText() {
        val emissions = binding.emissions
        val compensateText = getString(R.string.statistics_co2_compensate)
        val linkText = getString(R.string.statistics_co2_atmosfair)
        emissions.compensateText.text = buildLinkText(
            context = requireContext(),
            text = compensateText,
            link = linkText
        )
        // ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
        emissions.compensateText.movementMethod = LinkMovementMethod.getInstance()
    }

    // Appends the link text after the text and makes only the link part clickable.
    private fun buildLinkText(
        context: Context,
        text: String,
        link: String,
    ): SpannableStringBuilder {
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // The link label string itself is what gets opened.
                webBrowserManager.openLink(context, link)
            }
        }
        val result = SpannableStringBuilder("$text $link")
        // Example: text "Compensate" and link "here" give "Compensate here" of length 15, so
        // startIndex is 15 - 4 = 11 and the span covers 11 to 15, the link word only.
        val startIndex = result.length - link.length
        result.setSpan(
            clickableSpan,
            startIndex,
            result.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return result
    }

    private fun setupRankingList() {
        val rankingLayout = binding.records.rankingLayout
        val context = requireContext()
        // A horizontal divider fits the horizontal list set below.
        val dividerItemDecoration = DividerItemDecoration(context, RecyclerView.HORIZONTAL)
        recordAdapter = RecordAdapter(requireContext())
        rankingLayout.recordRecycler.adapter = recordAdapter
        rankingLayout.recordRecycler.addItemDecoration(dividerItemDecoration)
        rankingLayout.recordRecycler.layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    }

    /**
     * Runs from onActivityCreated, after setupRankingList has assigned recordAdapter, which is
     * shared with the ranking RecyclerView.
     */
    private fun setupRecordsOverview() = with(binding.records) {
        recordOverviewAdapter =
            RecordOverviewAdapter(
                requireContext(),
                recordOverviewContent,
                recordAdapter,
                rankingLayout
            )
    }

    /**
     * The summary adapter writes straight into the summary views; updateOverview calls it for
     * every statistics emission.
     */
    private fun setupSummary() {
        summaryOverviewAdapter =
            SummaryOverviewAdapter(
                requireContext(),
                binding.summary.summaryOverviewContent,
                binding.summary.rankingLayout
            )
    }

    private fun setupTrackingOffClick() {
        val activity = requireActivity()
        // The tap asks the shared view model to turn tracking on with the current activity.
        binding.trackingOff.root.setOnClickListener {
            sharedViewModel.enableTracking(activity)
        }
    }

    private fun updateTrackingOffText() {
        // !! throws if the banner layout lacks this TextView.
        val text = binding.trackingOff.root.findViewById<TextView>(R.id.tracking_off_text_view)!!
        // Picks one of two banner texts based on whether the tracker reports tracking as valid.
        val isServiceActive = trackerManager.isTrackingValid()
        if (isServiceActive) {
            text.text = getString(R.string.tracking_turned_off)
        } else {
            text.text = getString(R.string.recording_inactive_banner)
        }
    }

    /**
     * The overview is updated on every emission; records and the emissions comparison only when
     * there are statistics, so their old values stay otherwise hidden by updateOverview.
     */
    private fun updateStatistics(statistics: StatisticEntity) {
        updateOverview(statistics)
        if (statistics.hasStatistics) {
            updateRecords(statistics)
            bindEmissionsComparison(statistics)
        }
    }

    private fun bindEmissionsComparison(statistics: StatisticEntity) = with(binding.emissions) {
        comparisonContainer.visibility = View.VISIBLE
        overallValue.text = statistics.co2SumKg
        mixValue.text = getString(R.string.statistics_co2_mix_value, statistics.co2MixGPerKm)
        val hasCarbonEmission = statistics.hasCarbonEmission
        // The comparison block, asterisk and selector are shown only when the statistics report
        // carbon emission.
        comparisonContainer.isVisible = hasCarbonEmission
        overallValueAsterisk.isVisible = hasCarbonEmission
        itemSelector.isVisible = hasCarbonEmission
    }

    private fun updateOverview(statistics: StatisticEntity) = with(binding.records) {
        // With no statistics the record overview and ranking are hidden, while the summary is
        // still updated.
        recordOverviewContent.isVisible = statistics.hasStatistics
        rankingLayout.root.isVisible = statistics.hasStatistics
        summaryOverviewAdapter.update(statistics)
    }

    private fun updateRecords(statistics: StatisticEntity) {
        // Item width comes from the banner's width at the moment statistics arrive.
        recordAdapter.setItemWidth(binding.records.banner.width - 5)
        recordOverviewAdapter.update(statistics)
    }

    private fun updateAttributes(attributes: StatisticAttribute) {
        // Returns without change if statistics have not loaded or carry no modes, so attributes
        // arriving first show nothing until the next attribute emission.
        val model = viewModel.statistics.value ?: return
        val modes = model.modes ?: return
        // Old rows are removed first so repeated emissions do not pile up duplicate rows.
        clearEmissionItems()
        val absolutes = attributes.absolutes
        // Null entries are skipped; each remaining entry adds one row in list order.
        absolutes.filterNotNull().forEach {
            addEmissionItem(modes, it)
        }
    }

    private fun clearEmissionItems() = with(binding.emissions) {
        graphsContainer.removeAllViews()
    }

    private fun addEmissionItem(modes: List<Mode>, entry: Entry) = with(binding.emissions) {
        // Inflated without attaching; the row is added to graphsContainer at the end.
        val itemBinding =
            EmissionsComparisonItemBinding.inflate(layoutInflater, comparisonContainer, false)
        // Resolves the entry's mode against the statistics' mode list to get name, colour, icon
        // and emission rate.
        val mode = lookupMode(entry.mode, requireContext(), modes)
        val formattedValue = entry.formattedValue
        val co2MixGramPerKilometer = formatCarbonEmission(mode)
        imageManager.loadLabelIcon(mode, itemBinding.comparisonIcon)
        itemBinding.comparisonIcon.setColorFilter(mode.color.value)
        itemBinding.comparisonName.text = mode.name
        itemBinding.comparisonValue.text = formattedValue
        // Icon and value share the mode colour, so each row is coloured by its mode.
        itemBinding.comparisonValue.setTextColor(mode.color.value)
        itemBinding.mixValue.text = getString(R.string.statistics_co2_mix_value, co2MixGramPerKilometer)
        graphsContainer.addView(itemBinding.root)
    }

    private fun formatCarbonEmission(mode: Mode): String {
        // "%.0f" rounds to a whole number, for example 123.6 becomes "124", using the default
        // locale.
        return String.format("%.0f", mode.carbonEmissionPerKilometer)
    }

    /**
     * Implemented by the host activity to receive settings menu taps.
     */
    interface SettingsListener {
        fun onSettingsClicked()
    }

    companion object
}
