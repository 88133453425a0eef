/*
 * Shows one day's storyline as a map, a calendar header in the app bar and a bottom sheet of
 * stories, with warning banners about tracking above them. Data flows one way from
 * StorylineViewModel LiveData, observed in observeViewModel, into the adapter, the map, the peek
 * views and the calendar. User actions from the adapter, map, calendar and edit dialogs go back to
 * the view model as calls such as selectStory, selectDay or updateStory. Injection in onCreate
 * must happen before any view setup, and the map view gets every lifecycle call forwarded by hand.
 */
package ui.storyline

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.calendar.CalendarHeader
import app.di.ComponentHolder
import app.event.Event
import app.permission.TimeProvider
import app.session.SessionStore
import app.shared.SharedViewModel
import app.storyline.StorylineAdapter
import app.tracking.DeviceInfo
import app.tracking.MarkerImageLoader
import app.tracking.TrackingCallback
import app.ui.StorylineHost
import app.ui.gapannotation.AnnotationHost
import app.ui.gapannotation.EditStationDialogFragment
import app.ui.gapannotation.LabelPickerFragment
import app.ui.gapannotation.MergeDialogFragment
import app.ui.gapannotation.PurposeOfStayPickerDialog
import app.ui.gapannotation.RemoveDialogFragment
import app.ui.gapannotation.StoryEditHost
import app.ui.gapannotation.StoryUpdateListener
import app.ui.gapannotation.UserGapAnnotationDialog
import app.ui.gapannotation.UserGapAnnotationDialogFragment
import app.ui.gapannotation.FeedbackDialogFragment
import app.util.DateTimeUtils
import app.util.DurationFormatter
import app.util.showConfirm
import yc.DistanceFormatter
import at.klimaticket.logbuch.R
import com.google.android.material.snackbar.Snackbar
import app.binding.StorylineBinding
import de.solvaren.solvaren.network.models.days.Day
import de.solvaren.solvaren.network.models.storyline.Story
import de.solvaren.solvaren.network.models.user.userGapAnnotation.UserGapAnnotation
import de.solvaren.solvaren.util.fragmentBinding
import de.solvaren.solvaren.views.ScrollerLinearLayoutManager
import java.time.ZonedDateTime
import javax.inject.Inject
import storyline.BottomSheetState
import storyline.MapState

/**
 * Implements the callback interfaces of the bottom sheet, calendar header, story adapter, map and
 * edit dialogs. Every one of those objects reports back here, and from here on to the view model.
 */
class StorylineFragment : Fragment(),
    BottomSheetState.Callbacks,
    CalendarHeader.CalendarHeaderListener,
    StorylineAdapter.StoryActionListener,
    MapState.Callbacks,
    StorylineHost,
    StoryUpdateListener,
    StoryEditHost,
    AnnotationHost {
    /**
     * Created in setupRecyclerView during onViewCreated. Callers use ?. on it, so calls made
     * before that point do nothing.
     */
    private var storyAdapter: StorylineAdapter? = null
    private var binding: StorylineBinding by fragmentBinding()
    /**
     * Set in onAttach, and only when the host context implements Callbacks. Otherwise it stays
     * null, and the settings item and count updates reach no one.
     */
    private var listener: Callbacks? = null
    /**
     * Assigned in setupAppBar from onViewCreated. onResume, onPause, selectDate and
     * updateCalendarDays all read it, so they must not run before the view is created.
     */
    private lateinit var calendarState: CalendarHeader

    /**
     * Scoped to this fragment. It is lazy so that it is built on first use, after onCreate has
     * injected viewModelFactory.
     */
    private val viewModel: StorylineViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(StorylineViewModel::class.java)
    }

    /**
     * Scoped to the activity, so other fragments of the same activity see the same warning state.
     */
    private val sharedViewModel: SharedViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory).get(SharedViewModel::class.java)
    }

    @Inject
    lateinit var appClock: TimeProvider

    @Inject
    lateinit var bottomSheetState: BottomSheetState

    @Inject
    lateinit var buildManager: DeviceInfo

    @Inject
    lateinit var imageManager: MarkerImageLoader

    @Inject
    lateinit var mapState: MapState

    @Inject
    lateinit var session: SessionStore

    @Inject
    lateinit var trackerManager: TrackingCallback

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * What the host activity gets: the settings action and the number used for the days badge.
     */
    interface Callbacks {
        fun onClose()
        fun onStoryCountChanged(storyCount: Int)
    }

    /** The host activity's name of [Callbacks]: the settings action and the days badge. */
    interface StorylineCallbacks : Callbacks {
        fun onSettingsClicked()
        fun updateDaysBadge(count: Int)
        /**
         * Because of this mapping, the settings menu item, which calls listener.onClose, ends in
         * onSettingsClicked on such a host.
         */
        override fun onClose() = onSettingsClicked()
        override fun onStoryCountChanged(storyCount: Int) = updateDaysBadge(storyCount)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // as? yields null instead of throwing when the host does not implement Callbacks.
        listener = context as? Callbacks
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The observers are bound to viewLifecycleOwner and start after onViewCreated, so
        // calendarState and storyAdapter already exist when the first values arrive.
        observeWarnings()
        observeViewModel()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.home_default_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = StorylineBinding.inflate(inflater, container, false)
        // Reads the nested bundle that onSaveInstanceState stored. The key must match the one used
        // there.
        val mapViewBundle =
            if (savedInstanceState != null) savedInstanceState.getBundle("mapViewSateBundle") else null
        // The map view needs every fragment lifecycle step forwarded, and this is the first. The
        // later forwards are in onStart, onResume, onPause, onStop, onLowMemory,
        // onSaveInstanceState and onDestroyView.
        binding.mapView.onCreate(mapViewBundle)
        return binding.root
    }

    override fun onDestroyView() {
        // Map state is cleared while the map view still exists, before it is destroyed.
        mapState.clear()
        binding.mapView.onDestroy()
        super.onDestroyView()
    }

    override fun onMerge(story: Story) {
        val mergeFragment = MergeDialogFragment.newInstance(story)
        showDialog(mergeFragment, this)
    }

    private fun observeWarnings() {
        // All three warnings lead into updateWarnings, which rereads every current value, so the
        // order in which they change does not matter.
        sharedViewModel.trackingOff.observe(viewLifecycleOwner) {
            updateWarnings()
        }
        sharedViewModel.powerSaveWarning.observe(viewLifecycleOwner) {
            updateWarnings()
        }
        sharedViewModel.batteryOptimizationWarning.observe(viewLifecycleOwner) {
            updateWarnings()
        }
        // Invalid tracking changes only the banner text, not which banners are visible.
        sharedViewModel.trackingInvalid.observe(viewLifecycleOwner) {
            updateTrackingBanner()
        }
    }

    private fun updateWarnings() {
        // == true treats a null value, meaning none posted yet, as false.
        val isTrackingOff = sharedViewModel.trackingOff.value == true
        binding.run {
            trackingOffLayout.root.isVisible = isTrackingOff
            // At most the tracking-off banner shows while tracking is off. Example: trackingOff
            // true and powerSaveWarning true gives only the tracking-off layout; trackingOff false
            // gives power-save visible and battery visible only if its value is true.
            when {
                isTrackingOff -> {
                    powerSaveModeWarningLayout.root.isVisible = false
                    batteryOptimizationWarningLayout.root.isVisible = false
                }
                else -> {
                    powerSaveModeWarningLayout.root.isVisible =
                        sharedViewModel.powerSaveWarning.value == true
                    batteryOptimizationWarningLayout.root.isVisible =
                        sharedViewModel.batteryOptimizationWarning.value == true
                }
            }
        }
        // The banner text is recomputed every time visibility changes, not only when
        // trackingInvalid changes.
        updateTrackingBanner()
    }

    private fun updateTrackingBanner() {
        // !! throws if the included layout has no view with this id.
        val bindingText =
            binding.trackingOffLayout.root.findViewById<TextView>(R.id.tracking_off_text_view)!!

        // Picks one of two banner texts, depending on what the tracking callback reports as valid
        // tracking.
        when {
            trackerManager.isTrackingValid() -> bindingText.text =
                getString(R.string.tracking_turned_off)
            else -> bindingText.text = getString(R.string.recording_inactive_banner)
        }
    }

    private fun setupBatteryWarningClick() {
        // The activity is captured once, at setup time, and used by every later click.
        val activity = requireActivity()
        binding.batteryOptimizationWarningLayout.root.setOnClickListener {
            sharedViewModel.requestIgnoreBatteryOptimization(activity, binding.root)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injects before the view exists. The lazy view models read viewModelFactory, and setup
        // reads mapState and bottomSheetState, so nothing may use them before this line.
        ComponentHolder.component().inject(this)
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
        // Added here and removed in onPause, so the listener is registered only while resumed and
        // never twice.
        binding.appBarLayout.appBar.addOnOffsetChangedListener(calendarState)
        // Resetting today on each resume keeps the calendar correct after the app has stayed in
        // the background across midnight.
        calendarState.setToday(viewModel.now())
        // Paired with unregister in onPause, so the sheet reports to this fragment only while it
        // is resumed.
        bottomSheetState.register(this)
    }

    override fun onStart() {
        super.onStart()
        binding.mapView.onStart()
        // Reloads the current day each time the fragment becomes visible again.
        viewModel.invalidateCurrentDay()
    }

    override fun onStop() {
        super.onStop()
        binding.mapView.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupAppBar()
        setupBottomSheet()
        setupConfirmButton()
        setupRecyclerView()
        setupTrackingOffClick()
        setupPowerSaveClick()
        setupBatteryWarningClick()
        setupMap()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding.mapView.onLowMemory()
    }

    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
        binding.appBarLayout.appBar.removeOnOffsetChangedListener(calendarState)
        bottomSheetState.unregister()
    }

    override fun onPublicTransportCancelled() {
        viewModel.invalidateCurrentDay()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The new bundle starts as a copy of outState. The map writes its state into it, and it is
        // stored under the key that onCreateView reads.
        val mapViewBundle = Bundle(outState)
        binding.mapView.onSaveInstanceState(mapViewBundle)
        outState.putBundle("mapViewSateBundle", mapViewBundle)
        super.onSaveInstanceState(outState)
    }

    override fun onSelect(story: Story) {
        viewModel.selectStory(story)
    }

    private fun setupMap() {
        // The bottom padding equals the sheet's visible height, so map content is not drawn under
        // the sheet.
        mapState.setup(
            binding.mapView,
            MapPadding(bottom = bottomSheetState.getVisibleHeight()),
            this
        )
    }

    private fun setupBottomSheet() {
        // The sheet must be built before its content gets listeners and before setupMap asks for
        // its visible height.
        bottomSheetState.build(binding.bottomSheet)
        binding.bottomSheetLayout.apply {
            peekStorylineLayout.root.setOnClickListener { bottomSheetState.expand() }
            peekStoryLayout.root.setOnClickListener { bottomSheetState.expand() }
            // The peek arrows page through the days. Their visibility follows
            // hasPreviousPageLiveData and hasNextPageLiveData.
            peekPrevious.setOnClickListener { viewModel.navigateBack() }
            peekNext.setOnClickListener { viewModel.navigateForward() }
        }
    }

    private fun setupPowerSaveClick() {
        val activity = requireActivity()
        binding.powerSaveModeWarningLayout.root.setOnClickListener {
            sharedViewModel.goPowerSaveSettings(activity)
        }
    }

    override fun onRemove(story: Story) {
        val fragment = RemoveDialogFragment.newInstance(story)
        showDialog(fragment, this)
    }

    private fun setupTrackingOffClick() {
        val activity = requireActivity()
        binding.trackingOffLayout.root.setOnClickListener {
            sharedViewModel.goTrackingOffSettings(activity)
        }
    }

    private fun updateMapCamera() {
        // Recomputed on each call because the sheet's visible height changes as it expands,
        // collapses or hides.
        val padding = MapPadding(bottom = bottomSheetState.getVisibleHeight())
        mapState.updateCamera(padding)
    }

    private fun setupRecyclerView() {
        storyAdapter = createBottomSheetAdapter()
        binding.bottomSheetLayout.recyclerView.run {
            adapter = storyAdapter
            layoutManager = ScrollerLinearLayoutManager(requireContext(), 1)
            // A change duration of 0 makes items such as a new selection redraw without a
            // crossfade. Adds, removes and moves animate for 120 ms.
            itemAnimator?.run {
                changeDuration = 0
                addDuration = 120
                removeDuration = 120
                moveDuration = 120
            }
        }
    }

    /** The calendar closed: the sheet that its opening hid shows the day again. */
    override fun onCollapsed() {
        bottomSheetState.collapse()
    }

    /**
     * The calendar opened: the sheet hides so that it does not cover the calendar.
     */
    override fun onExpanded() {
        bottomSheetState.hide()
    }

    override fun isCollapsible(): Boolean {
        return false
    }

    override fun addGapAnnotation(userGapAnnotation: UserGapAnnotation) {
        viewModel.addUserGapAnnotation(userGapAnnotation)
    }

    override fun onStoryChanged(story: Story) {
        viewModel.updateStations(story)
    }

    override fun updateUserGapAnnotation(uuid: String, userGapAnnotation: UserGapAnnotation) {
        this.viewModel.updateUserGapAnnotation(uuid, userGapAnnotation)
    }

    /**
     * onClose then goes to refreshDate, which leaves the selected story or collapses the sheet.
     */
    override fun onStoryUpdated(story: Story) {
        viewModel.updateStory(story)
        onClose()
    }

    override fun onFeedback(story: Story) {
        val fragment = FeedbackDialogFragment.newInstance(story, buildManager)
        showDialog(fragment, this)
    }

    override fun onMapMarkerClick(mapId: String) {
        // Nothing happens when no storyline is loaded or no story matches the map id.
        val storyline = viewModel.storylineLiveData.value
        storyline?.findStory(mapId)?.let(::onSelect)
    }

    override fun onDateSelected(date: ZonedDateTime) {
        viewModel.selectDay(date)
    }

    override fun onMapReset() {
        updateMapCamera()
    }

    override fun onClose() {
        refreshDate()
    }

    override fun canDismiss(): Boolean {
        // True when a story is selected or the sheet is not hidden. This is the guard at the top
        // of refreshDate.
        return hasSelectedStory() || !bottomSheetState.isHidden()
    }

    /**
     * With no selected story and a hidden sheet, canDismiss() is false and nothing happens. A
     * selected story is left by reloading the current date, or today if none is set. Otherwise the
     * open sheet only collapses.
     */
    override fun refreshDate() {
        if (!canDismiss()) return

        if (hasSelectedStory()) {
            val currentDate = viewModel.selectedDateLiveData.value ?: viewModel.now()
            viewModel.selectDay(currentDate)
        } else {
            bottomSheetState.collapse()
        }
    }

    override fun onCalendarReset() {
        // Collapses the calendar and refits the map to the current sheet height.
        calendarState.collapse()
        updateMapCamera()
    }

    override fun onEdit(story: Story) {
        // Without a loaded storyline no dialog can be built, so the edit is ignored.
        val storyline = viewModel.storylineLiveData.value ?: return
        val label = story.toLabel(requireContext(), storyline)
        val stationTransport = story.publicTransport && story.hasStations()
        val annotatable = canAnnotate(story)
        // The title is the label name followed by the "selected" string in parentheses, for
        // example "Walk (selected)" in an English build.
        val title =
            String.format("%s (%s)", label.name, getString(R.string.dialog_selected))
        // The first matching case wins. A public transport story with stations always gets the
        // station dialog, even if it is also a gap. A gap with annotation disabled that is neither
        // track nor stay falls through to UserGapAnnotationDialog.
        val fragment: androidx.fragment.app.DialogFragment = when {
            stationTransport -> EditStationDialogFragment.newInstance(
                label,
                story,
                storyline
            )
            annotatable -> UserGapAnnotationDialogFragment.newInstance(
                label,
                story,
                storyline
            )
            story.isTrack -> LabelPickerFragment.newInstance(
                title,
                storyline.labels(),
                story
            )
            story.isStay -> PurposeOfStayPickerDialog.newInstance(
                title,
                storyline.purposes(),
                story
            )
            else -> UserGapAnnotationDialog.newInstance(
                label,
                story,
                storyline
            )
        }
        showDialog(fragment, this)
    }

    private fun canAnnotate(story: Story): Boolean {
        // Needs both the device flag and a gap or user-annotated gap story. A gap is therefore not
        // annotatable while the flag is off.
        return buildManager.isGapAnnotationEnabled && (story.isGap || story.isUserGapAnnotation)
    }

    private fun setupAppBar() {
        // Hands the app bar views to CalendarHeader, which then works the calendar.
        // viewModel.lastDayWithTracks is passed along as given.
        calendarState = CalendarHeader(
            this,
            resources,
            appClock,
            viewModel.lastDayWithTracks,
            binding.appBarLayout.appBar,
            binding.appBarLayout.toolbarContainer,
            binding.appBarLayout.toolbarTitle,
            binding.appBarLayout.viewMonthText,
            binding.appBarLayout.datePickerArrow,
            binding.appBarLayout.calendarView
        )
    }

    private fun setupConfirmButton() {
        val context = requireContext()
        binding.confirmFab.setOnClickListener {
            // confirmStoryline is passed as the action of the confirmation prompt shown with the
            // session.
            context.showConfirm(session) {
                viewModel.confirmStoryline()
            }
        }
    }

    private fun setupToolbar() {
        // The cast throws if the host is not an AppCompatActivity.
        val activity = (activity as AppCompatActivity)
        activity.setSupportActionBar(binding.appBarLayout.toolbar)
        activity.supportActionBar?.setDisplayShowTitleEnabled(false)
        // Without this call, onCreateOptionsMenu is never called and the settings item does not
        // appear.
        setHasOptionsMenu(true)
    }

    private fun showStory(story: Story) {
        // A story is shown only while a storyline is loaded, because the label and box need it.
        viewModel.storylineLiveData.value ?: return

        storyAdapter?.selectStory(story)

        // Stories without geometry are selected in the list but leave the map camera as it is.
        if (story.geometry != null) {
            mapState.zoomOnStory(story)
        }

        bindStoryBox(story)
        showPeekStory()
    }

    private fun bindStoryBox(story: Story) {
        val storyCollection = viewModel.storylineLiveData.value ?: return
        val box = binding.bottomSheetLayout.peekStoryLayout.storyTextual
        val label = story.toLabel(requireContext(), storyCollection)

        box.modeName.text = label.name
        // The label colour is applied to name, time and duration, and the distance keeps its
        // default colour.
        box.modeName.setTextColor(label.color.value)
        box.time.setTextColor(label.color.value)
        box.duration.setTextColor(label.color.value)

        box.time.text = formatStoryDates(story)

        box.duration.text = DateTimeUtils.formatTimeSpan(story.startedAt, story.finishedAt)
        box.distance.text = DistanceFormatter.format(story.length)

        // The distance is set for every story but shown only for tracks.
        box.distance.isVisible = story.isTrack
    }

    private fun formatStoryDates(story: Story): String {
        // Joins the formatted start and end times with " - ".
        return "${DateTimeUtils.formatTime(story.startedAt)} - ${
            DateTimeUtils.formatTime(story.finishedAt)
        }"
    }

    private fun showStoryline(storyline: StorylineCollection) {
        // The adapter and the map get the same storyline object, so the list and the markers show
        // the same stories.
        storyAdapter?.setStoryline(storyline)
        mapState.setStoryline(storyline)

        binding.bottomSheetLayout.run {
            peekStorylineLayout.run {
                peekDuration.text = DurationFormatter.formatDuration(storyline.getTotalDuration())

                val tracks = storyline.trackCount()
                // The track count is both the plural quantity and the format argument. For
                // example, 1 picks the singular form and 3 picks the plural form with 3 inserted.
                peekCount.text = resources.getQuantityString(R.plurals.tracks_count, tracks, tracks)

                // The view named peekDistance shows the storyline's date, not a distance.
                peekDistance.text = DateTimeUtils.formatDate(storyline.date)
            }
        }

        // While a story is selected, its peek box stays; the summary shows only when nothing is
        // selected.
        if (!hasSelectedStory()) {
            showPeekSummary()
        }
    }

    private fun createBottomSheetAdapter(): StorylineAdapter {
        return StorylineAdapter(requireContext(), imageManager, buildManager).also {
            it.setListener(this)
        }
    }

    // Blocks touches while loading; touches are allowed again after at most three seconds.
    private fun setTouchable(touchable: Boolean) {
        when {
            !touchable -> {
                activity?.window?.setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                )
                // Each call posts its own delayed clear on the main looper. None is cancelled, so
                // it still runs if hideProgress has already cleared the flag.
                Handler(Looper.getMainLooper()).postDelayed(
                    { activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) },
                    3000
                )
            }
            else -> activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }
    }

    private fun showPeekSummary() {
        binding.bottomSheetLayout.run {
            peekStorylineLayout.root.isVisible = true
            peekStoryLayout.root.isVisible = false
        }
    }

    private fun hideNoDataMessage() {
        with(binding.bottomSheetLayout.noDataLayout) {
            root.isVisible = false
        }
    }

    private fun hasSelectedStory(): Boolean {
        return viewModel.selectedStoryLiveData.value != null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_settings -> {
                // Returning true marks the item as handled; other items go to the default
                // handling.
                listener?.onClose()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun observeViewModel() {
        viewModel.apply {
            daysLiveData.observe(viewLifecycleOwner) { updateCalendarDays(it) }
            unconfirmedDaysCountLiveData.observe(viewLifecycleOwner) { notifyCountChanged(it) }
            // A null storyline is ignored, so the previous one stays on screen.
            storylineLiveData.observe(viewLifecycleOwner) { it?.let(::showStoryline) }
            footerLiveData.observe(viewLifecycleOwner) { showFooter(it) }
            // Null means no selection, and showStoryDetails switches back to the whole day.
            selectedStoryLiveData.observe(viewLifecycleOwner) { showStoryDetails(it) }
            storylineCompleteLiveData.observe(viewLifecycleOwner) {
                if (it) showConfirmButton() else hideConfirmButton()
            }

            // A message id shows the no-data box with that text; null hides it.
            contentMessageLiveData.observe(viewLifecycleOwner) { messageId ->
                if (messageId != null) showNoData(messageId) else hideNoDataMessage()
            }

            hasPreviousPageLiveData.observe(viewLifecycleOwner) {
                if (it) showPeekPrevious() else hidePeekPrevious()
            }

            hasNextPageLiveData.observe(viewLifecycleOwner) {
                if (it) showPeekNext() else hidePeekNext()
            }

            isLoadingLiveData.observe(viewLifecycleOwner) {
                if (it) showProgress() else hideProgress()
            }

            // A snackbar appears only when consume() returns a value.
            apiErrorLiveData.observe(viewLifecycleOwner) { event -> showMessage(event) }

            selectedDateLiveData.observe(viewLifecycleOwner) { it?.let(this@StorylineFragment::selectDate) }
        }
    }

    private fun showDialog(dialog: androidx.fragment.app.DialogFragment, target: Fragment) {
        dialog.run {
            // Request code 100 and this fragment as target let the dialog report back through the
            // listener interfaces implemented here.
            setTargetFragment(target, 100)
            show(target.parentFragmentManager, "dialogTag")
        }
    }

    private fun selectDate(date: ZonedDateTime) {
        // A new date collapses both the calendar and the sheet and marks the date in the calendar.
        calendarState.collapse()
        calendarState.setSelectedDate(date)
        bottomSheetState.collapse()
    }

    private fun updateCalendarDays(days: List<Day>) {
        // Sets the days first, then collapses the calendar.
        calendarState.setDays(days)
        calendarState.collapse()
    }

    private fun showMessage(event: Event<Int>) {
        event.consume()?.let {
            Snackbar.make(binding.root, getString(it), Snackbar.LENGTH_LONG).show()
        }
    }

    private fun showPeekPrevious() {
        binding.bottomSheetLayout.peekPrevious.isVisible = true
    }

    private fun hidePeekPrevious() {
        // isInvisible, not isVisible, keeps the arrow's space, so the peek content does not shift
        // when an arrow disappears.
        binding.bottomSheetLayout.peekPrevious.isInvisible = true
    }

    private fun showNoData(messageId: Int) {
        val box = binding.bottomSheetLayout.noDataLayout
        box.root.isVisible = true
        box.text.text = getString(messageId)
    }

    /**
     * Passing false blocks touches while loading, as described above setTouchable.
     */
    private fun showProgress() {
        binding.progressBar.isVisible = true
        setTouchable(false)
    }

    private fun hideProgress() {
        binding.progressBar.isVisible = false
        setTouchable(true)
    }

    private fun showPeekNext() {
        binding.bottomSheetLayout.peekNext.isVisible = true
    }

    private fun hidePeekNext() {
        binding.bottomSheetLayout.peekNext.isInvisible = true
    }

    private fun showPeekStory() {
        binding.bottomSheetLayout.run {
            peekStorylineLayout.root.isVisible = false
            peekStoryLayout.root.isVisible = true
        }
    }

    private fun showStoryDetails(story: Story?) {
        when (story) {
            null -> {
                // With no storyline loaded, nothing changes. Otherwise the list loses its
                // highlight, the map shows the whole day again and the summary replaces the story
                // box.
                viewModel.storylineLiveData.value?.let {
                    storyAdapter?.clearSelection()
                    mapState.setStoryline(it)
                    showPeekSummary()
                }
            }
            else -> showStory(story)
        }
    }

    private fun showConfirmButton() {
        binding.confirmFab.show()
    }

    private fun hideConfirmButton() {
        binding.confirmFab.hide()
    }

    private fun showFooter(text: String?) {
        storyAdapter?.setFooterText(text)
    }

    private fun notifyCountChanged(count: Int) {
        // On a StorylineCallbacks host this ends in updateDaysBadge with the same count.
        listener?.onStoryCountChanged(count)
    }

    companion object
}
