/*
 * Holds the storyline screen's state for one selected day and keeps it in step with the server
 * through two repositories. A day is chosen through the day navigator, which drives a storyline
 * load of modes, purposes and stories that is published as a StorylineCollection together with a
 * content message, a completeness flag, a footer and the back/forward button states. Edits,
 * confirmations and gap-annotation changes each run in their own coroutine and, on success, mostly
 * call invalidateCurrentDay to reload both the day list and the storyline. Navigation works on
 * stories when a story is selected and on days otherwise. The session store holds the last day
 * with tracks, the unconfirmed-day count and the last location timestamp read by the footer.
 */
package ui.storyline

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.calendar.DayNavigator
import app.event.Event
import app.network.ApiError
import app.network.Result
import app.network.getOrThrow
import app.permission.TimeProvider
import app.tracking.DeviceInfo
import de.solvaren.solvaren.exceptions.ApiException
import de.solvaren.solvaren.network.models.commons.ModesResponse
import de.solvaren.solvaren.network.models.commons.PurposesResponse
import de.solvaren.solvaren.network.models.days.Day
import de.solvaren.solvaren.network.models.storyline.Story
import de.solvaren.solvaren.network.models.storyline.StorylineResponse
import de.solvaren.solvaren.network.models.updates.ConfirmDay
import de.solvaren.solvaren.network.models.updates.UpdateStations
import de.solvaren.solvaren.network.models.updates.UpdateStay
import de.solvaren.solvaren.network.models.updates.UpdateTrack
import de.solvaren.solvaren.network.models.user.userGapAnnotation.UserGapAnnotation
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.time.ZonedDateTime
import storage.SessionStore
import days.UnconfirmedDaysRepository
import tracking.TrackingRepository
import app.util.DateTimeUtils

/**
 * The storyline screen's state: the days, the selected day and story, and the actions on
 * the day's stays, tracks and gap annotations.
 */
class StorylineViewModel(
    private val trackingRepository: TrackingRepository,
    private val unconfirmedDaysRepository: UnconfirmedDaysRepository,
    private val daySelectionState: DayNavigator,
    private val buildManager: DeviceInfo,
    private val session: SessionStore,
    private val appClock: TimeProvider,
    private val resources: Resources,
) : ViewModel() {

    /**
     * One job per kind of request: starting the same request again cancels the run still held
     * here. confirmStory and confirmStoryline share one job, so starting either cancels the other.
     */
    private var updateStationsJob: Job? = null
    private var updateStayJob: Job? = null
    private var addUserGapAnnotationJob: Job? = null
    private var updateUserGapAnnotationJob: Job? = null
    private var deleteUserGapAnnotationJob: Job? = null
    private var fetchDaysJob: Job? = null
    private var storylineJob: Job? = null
    private var confirmStorylineJob: Job? = null
    private var updateTrackJob: Job? = null

    /**
     * Each of these is set through value, which LiveData allows only on the main thread; the
     * coroutines below run in viewModelScope, whose dispatcher is the main one.
     */
    val daysLiveData = MutableLiveData<List<Day>>()
    val selectedDateLiveData = MutableLiveData<ZonedDateTime?>()
    val selectedStoryLiveData = MutableLiveData<Story?>()
    val storylineLiveData = MutableLiveData<StorylineCollection?>()
    val storylineCompleteLiveData = MutableLiveData<Boolean>()
    val isLoadingLiveData = MutableLiveData<Boolean>()
    val hasNextPageLiveData = MutableLiveData<Boolean>()
    val hasPreviousPageLiveData = MutableLiveData<Boolean>()
    /**
     * A string resource id for the empty or deleted state, or null when the storyline has content.
     */
    val contentMessageLiveData = MutableLiveData<Int?>()
    val unconfirmedDaysCountLiveData = MutableLiveData<Int>()
    /**
     * Each error message resource is wrapped in an Event for the screen to consume.
     */
    val apiErrorLiveData = MutableLiveData<Event<Int>>()
    val footerLiveData = MutableLiveData<String?>()

    fun now(): ZonedDateTime = appClock.now()

    /**
     * Reads the stored epoch millis and falls back to the current time when nothing has been
     * stored yet; getDays writes it.
     */
    val lastDayWithTracks: ZonedDateTime
        get() = DateTimeUtils.fromEpochMillis(
            session.getLong(
                at.klimaticket.logbuch.R.string.pref_last_day_with_tracks,
                DateTimeUtils.toEpochMillis(
                    now()
                )
            )
        )

    private val previousDayTime: ZonedDateTime?
        get() {
            // The navigator lists the newest day first: its next day is the day before.
            // Reading this property moves the navigator to its next day before returning the
            // selection, so each read changes the selected day; read it once per navigation step.
            daySelectionState.moveToNext()
            return daySelectionState.selectedDay?.dateTime
        }

    private val nextStory: Story?
        get() = getRelativeStory(before = false)

    private val nextDayTime: ZonedDateTime?
        get() {
            // Like previousDayTime, every read moves the navigator, here to its previous day, and
            // then returns the new selection.
            daySelectionState.moveToPrevious()
            return daySelectionState.selectedDay?.dateTime
        }

    private val previousStory: Story?
        get() = getRelativeStory(before = true)

    /**
     * Uses the navigator's hasNext, the same direction that previousDayTime moves with moveToNext.
     */
    private val hasPreviousDay: Boolean
        get() = daySelectionState.hasNext()

    /**
     * Unlike the day properties, the story lookups only read the current storyline and never move
     * the navigator.
     */
    private val hasNextStory: Boolean
        get() = nextStory != null

    private val hasNextDay: Boolean
        get() = daySelectionState.hasPrevious()

    private val hasPreviousStory: Boolean
        get() = previousStory != null

    private val isCompleteStoryline: Boolean
        get() = storylineLiveData.value?.let { !it.isIncomplete() } ?: false

    /**
     * With a story selected the buttons step through stories, otherwise through days.
     */
    private val canGoBack: Boolean
        get() = if (selectedStoryLiveData.value != null) hasPreviousStory else hasPreviousDay

    private val canGoForward: Boolean
        get() = if (selectedStoryLiveData.value != null) hasNextStory else hasNextDay

    /**
     * Builds the collection for the selected date and publishes everything derived from it;
     * storylineLiveData must be set first because isCompleteStoryline and the navigation flags
     * read it.
     */
    private fun handleStorylineResponse(
        modes: ModesResponse,
        purposes: PurposesResponse,
        response: StorylineResponse
    ) {
        val storylineCollection =
            StorylineCollection(response.storyline, modes.modes, purposes.purposes, selectedDateLiveData.value)
        storylineLiveData.value = storylineCollection
        contentMessageLiveData.value = getContentMessageRes(storylineCollection)

        // The selected story is looked up again by uuid, so the screen holds the newly loaded
        // object; if the story is gone, the selection becomes null.
        selectedStoryLiveData.value?.let {
            selectedStoryLiveData.value = storylineCollection.findStory(it.uuid)
        }

        storylineCompleteLiveData.value = isCompleteStoryline
        footerLiveData.value = footerText(storylineCollection)

        updateNavigationButtonLiveData()
    }

    /**
     * Three outcomes for an empty storyline: no navigator selection and the selected date is today
     * gives the today message, no selection on another date gives the plain empty message, and an
     * existing selection gives the deleted message. Content of any kind gives null.
     */
    private fun getContentMessageRes(storylineCollection: StorylineCollection): Int? {
        return if (!storylineCollection.hasContent()) {
            if (daySelectionState.selectedDay == null) {
                if (DateTimeUtils.isSameDay(now(), selectedDateLiveData.value)) {
                    at.klimaticket.logbuch.R.string.storyline_screen_empty_content_today
                } else {
                    at.klimaticket.logbuch.R.string.storyline_screen_empty_content
                }
            } else {
                at.klimaticket.logbuch.R.string.storyline_screen_deleted_content
            }
        } else {
            null
        }
    }

    /**
     * Updates the navigator before the LiveData, so the navigation flags computed right after see
     * the new day.
     */
    private fun setSelectedDay(selectedDay: ZonedDateTime) {
        daySelectionState.selectDate(selectedDay)
        selectedDateLiveData.value = selectedDay
        updateNavigationButtonLiveData()
    }

    private fun selectPreviousDay() {
        val existingDay = previousDayTime
        if (existingDay != null) {
            selectDay(existingDay)
        }
    }

    /**
     * Only used after the days load, so a day the user has already chosen is not replaced.
     */
    private fun selectDayIfNone(day: ZonedDateTime) {
        if (selectedDateLiveData.value != null) {
            return
        }
        selectDay(day)
    }

    private fun selectNextStory() {
        val existingStory = nextStory
        if (existingStory != null) {
            selectStory(existingStory)
        }
    }

    private fun selectNextDay() {
        val existingDay = nextDayTime
        if (existingDay != null) {
            selectDay(existingDay)
        }
    }

    private fun selectPreviousStory() {
        val existingStory = previousStory
        if (existingStory != null) {
            selectStory(existingStory)
        }
    }

    private fun handleApiError(apiError: ApiException) {
        val error = ApiError.create(apiError)
        apiErrorLiveData.value = Event(error.errorMessageRes)
    }

    /**
     * Finds the selected story's index and steps one place. With stories [A, B, C] and B selected,
     * before gives A and after gives C; at either end it gives null. When no story or an unknown
     * story is selected, indexOf gives -1, so before gives null and after gives the first story.
     */
    private fun getRelativeStory(before: Boolean = false): Story? {
        return storylineLiveData.value?.let {
            val index = it.stories.indexOf(selectedStoryLiveData.value)

            if (before) {
                if (index - 1 < 0) {
                    null
                } else
                    it.stories[index - 1]
            } else {
                if (index + 1 > it.stories.size - 1) {
                    null
                } else
                    it.stories[index + 1]
            }
        }
    }

    private fun showStory(selectedStory: Story) {
        selectedStoryLiveData.value = selectedStory
        updateNavigationButtonLiveData()
    }

    /**
     * Confirms this one story for the selected day; only after a successful response is the story
     * shown and the day reloaded, so on an error the selection stays as it was.
     */
    private fun confirmStory(story: Story) {
        val currentDay = selectedDateLiveData.value ?: return
        val confirmDay = buildConfirmDay(listOf(story))

        confirmStorylineJob?.cancel()
        confirmStorylineJob = viewModelScope.launch {
            isLoadingLiveData.value = true
            when (
                val response = unconfirmedDaysRepository.confirmDay(
                    confirmDay,
                    DateTimeUtils.formatDate(currentDay)
                )
            ) {
                is Result.Success -> {
                    showStory(story)
                    invalidateCurrentDay()
                }

                is Result.Error -> handleApiError(response.exception)
            }
            isLoadingLiveData.value = false
        }
    }

    private fun storeLastDayWithTracks(day: ZonedDateTime) {
        session.setLong(
            at.klimaticket.logbuch.R.string.pref_last_day_with_tracks,
            DateTimeUtils.toEpochMillis(day)
        )
    }

    /**
     * The first day in the response is taken as the last day with tracks; an empty list falls back
     * to now. onDaysSuccess runs before selectDayIfNone so the navigator already holds the new
     * days when a day is selected.
     */
    private fun getDays() {
        fetchDaysJob?.cancel()
        fetchDaysJob = viewModelScope.launch {
            isLoadingLiveData.value = true
            when (val response = unconfirmedDaysRepository.fetchDays()) {
                is Result.Success -> {
                    val days = response.value.days
                    val lastDayWithTracks = days.firstOrNull()?.dateTime ?: now()

                    onDaysSuccess(days)
                    storeUnconfirmedDaysCount(days)
                    storeLastDayWithTracks(lastDayWithTracks)
                    selectDayIfNone(lastDayWithTracks)
                    updateNavigationButtonLiveData()
                }

                is Result.Error -> handleApiError(response.exception)
            }
            isLoadingLiveData.value = false
        }
    }

    private fun onDaysSuccess(days: List<Day>) {
        daySelectionState.setDays(days)
        // The shown day keeps its place when days come or go around it; a day no longer listed
        // keeps the index.
        selectedDateLiveData.value?.takeIf { date -> days.any { it.dateTime == date } }
            ?.let(daySelectionState::selectDate)
        daysLiveData.value = days
    }

    /**
     * Publishes whether back and forward navigation is currently possible.
     */
    private fun updateNavigationButtonLiveData() {
        hasPreviousPageLiveData.value = canGoBack
        hasNextPageLiveData.value = canGoForward
    }

    private fun updateTrack(story: Story) {
        updateTrackJob?.cancel()
        updateTrackJob = viewModelScope.launch {
            isLoadingLiveData.value = true
            // The story's id goes in the path and the story itself in the body; success reloads
            // the day list and the storyline.
            when (val response = unconfirmedDaysRepository.updateTrack(UpdateTrack(story), story.id)) {
                is Result.Success -> invalidateCurrentDay()
                is Result.Error -> handleApiError(response.exception)
            }
            isLoadingLiveData.value = false
        }
    }

    private fun updateStay(story: Story) {
        updateStayJob?.cancel()
        updateStayJob = viewModelScope.launch {
            isLoadingLiveData.value = true
            when (val response = unconfirmedDaysRepository.updateStay(UpdateStay(story), story.id)) {
                is Result.Success -> invalidateCurrentDay()
                is Result.Error -> handleApiError(response.exception)
            }
            isLoadingLiveData.value = false
        }
    }

    private fun deleteUserGapAnnotation(story: Story) {
        deleteUserGapAnnotationJob?.cancel()
        deleteUserGapAnnotationJob = viewModelScope.launch {
            isLoadingLiveData.value = true
            // Gap annotations are removed by uuid, not by id.
            when (val response = unconfirmedDaysRepository.deleteUserGapAnnotation(story.uuid)) {
                is Result.Success -> invalidateCurrentDay()
                is Result.Error -> handleApiError(response.exception)
            }
            isLoadingLiveData.value = false
        }
    }

    /**
     * Counts the days that have unconfirmed storyline items, stores the count in the session
     * and publishes it.
     */
    private fun storeUnconfirmedDaysCount(days: List<Day>) {
        // For example, days flagged true, false, true give a count of 2.
        var count = 0

        days.forEach {
            if (it.hasUnconfirmedStorylineItems) {
                count++
            }
        }

        session.setInt(at.klimaticket.logbuch.R.string.pref_unconfirmed_days_count, count)
        unconfirmedDaysCountLiveData.value = count
    }

    /**
     * The footer shows the last transmitted location time only when a timestamp has been stored (a
     * stored 0 means none), the storyline has content and the selected day is the last day with
     * tracks; otherwise it is null.
     */
    private fun footerText(storylineCollection: StorylineCollection): String? {
        val lastTransmittedLocationAt = session.getLong(
            at.klimaticket.logbuch.R.string.pref_last_transmitted_location_millis,
            0L
        )

        val showFooter = lastTransmittedLocationAt != 0L
                && storylineCollection.hasContent()
                && isSelectedDayToday

        return if (showFooter) {
            resources.getString(
                at.klimaticket.logbuch.R.string.storyline_footer,
                DateTimeUtils.formatTime(lastTransmittedLocationAt)
            )
        } else {
            null
        }
    }

    /**
     * Compares with the stored last day with tracks, not with the clock.
     */
    private val isSelectedDayToday: Boolean
        get() = DateTimeUtils.isSameDay(selectedDateLiveData.value, lastDayWithTracks)

    /**
     * Starts two independent loads, one for the day list and one for the storyline of the selected
     * day.
     */
    fun invalidateCurrentDay() {
        getDays()
        getStoryline()
    }

    /**
     * An explicit day wins over the selected date; with neither, nothing is loaded. Modes,
     * purposes and stories are fetched one after another, and an ApiException thrown by any of the
     * three calls skips the update and reports the error.
     */
    fun getStoryline(day: ZonedDateTime? = null) {
        val currentDay = day ?: selectedDateLiveData.value ?: return

        storylineJob?.cancel()
        storylineJob = viewModelScope.launch {
            isLoadingLiveData.value = true
            try {
                val modesResponse = getOrThrow(trackingRepository.fetchModes())
                val purposesResponse = getOrThrow(trackingRepository.fetchPurposes())
                val storylineResponse =
                    getOrThrow(unconfirmedDaysRepository.fetchStories(DateTimeUtils.formatDate(currentDay)))

                handleStorylineResponse(modesResponse, purposesResponse, storylineResponse)
            } catch (apiError: ApiException) {
                handleApiError(apiError)
            }
            isLoadingLiveData.value = false
        }
    }

    /**
     * On success nothing is reloaded, unlike the other story updates.
     */
    fun updateStations(story: Story) {
        if (isStoryUpdateBlocked(story)) {
            return
        }

        updateStationsJob?.cancel()
        updateStationsJob = viewModelScope.launch {
            isLoadingLiveData.value = true
            when (val response = unconfirmedDaysRepository.updateStations(UpdateStations(story), story.id)) {
                is Result.Success -> {}
                is Result.Error -> handleApiError(response.exception)
            }
            isLoadingLiveData.value = false
        }
    }

    /**
     * Tracks and stays are sent as updates, while for a user gap annotation the update is a
     * deletion. The restricted-build check applies to all three paths.
     */
    fun updateStory(story: Story) {
        if (isStoryUpdateBlocked(story)) {
            return
        }

        when {
            story.isTrack -> updateTrack(story)
            story.isUserGapAnnotation -> deleteUserGapAnnotation(story)
            else -> updateStay(story)
        }
    }

    fun addUserGapAnnotation(userGapAnnotation: UserGapAnnotation) {
        addUserGapAnnotationJob?.cancel()
        addUserGapAnnotationJob = viewModelScope.launch {
            isLoadingLiveData.value = true
            when (val response = unconfirmedDaysRepository.addUserGapAnnotation(userGapAnnotation)) {
                is Result.Success -> invalidateCurrentDay()
                is Result.Error -> handleApiError(response.exception)
            }
            isLoadingLiveData.value = false
        }
    }

    fun updateUserGapAnnotation(uuid: String, userGapAnnotation: UserGapAnnotation) {
        updateUserGapAnnotationJob?.cancel()
        updateUserGapAnnotationJob = viewModelScope.launch {
            isLoadingLiveData.value = true
            when (val response = unconfirmedDaysRepository.updateUserGapAnnotation(uuid, userGapAnnotation)) {
                is Result.Success -> invalidateCurrentDay()
                is Result.Error -> handleApiError(response.exception)
            }
            isLoadingLiveData.value = false
        }
    }

    /**
     * Blocks changes only on a restricted build, and there only for stories flagged as completely
     * misdetected or as belonging to the previous one.
     */
    private fun isStoryUpdateBlocked(story: Story): Boolean {
        return buildManager.isRestrictedBuild() && (story.misdetectedCompletely || story.belongsToPrevious)
    }

    /**
     * Sends the ids of the given stories; the second constructor argument is always true here.
     */
    private fun buildConfirmDay(storyList: List<Story>): ConfirmDay {
        return ConfirmDay(storyList.map { it.id }.toLongArray(), true)
    }

    fun navigateBack() {
        when (selectedStoryLiveData.value) {
            null -> selectPreviousDay()
            else -> selectPreviousStory()
        }
    }

    fun navigateForward() {
        when (selectedStoryLiveData.value) {
            null -> selectNextDay()
            else -> selectNextStory()
        }
    }

    /**
     * Stories not in the loaded collection are ignored. A confirmed story is shown at once; an
     * unconfirmed one is confirmed first and shown only after that succeeds.
     */
    fun selectStory(story: Story) {
        if (storylineLiveData.value?.findStory(story.uuid) != null) {
            if (story.confirmed) {
                showStory(story)
            } else {
                confirmStory(story)
            }
        }
    }

    fun selectDay(selectedDate: ZonedDateTime) {
        val oldDay = selectedDateLiveData.value

        if (selectedStoryLiveData.value != null) {
            selectedStoryLiveData.value = null // Always reset the story when a day is selected.
        }

        // This reads the storyline that is still loaded, before any new day's storyline arrives.
        storylineCompleteLiveData.value = isCompleteStoryline
        updateNavigationButtonLiveData()

        // Only change the storyline if the day has really been changed.
        if (selectedDate != oldDay) {
            // The selected date is set before the load because handleStorylineResponse builds the
            // collection from selectedDateLiveData.
            setSelectedDay(selectedDate)
            getStoryline(selectedDate)
        }
    }

    /**
     * Needs both a day and a loaded storyline, and confirms every loaded story in one request.
     */
    fun confirmStoryline(day: ZonedDateTime? = null) {
        val currentDay = day ?: selectedDateLiveData.value ?: return
        val storyList = storylineLiveData.value?.stories ?: return
        val confirmDay = buildConfirmDay(storyList)

        confirmStorylineJob?.cancel()
        confirmStorylineJob = viewModelScope.launch {
            isLoadingLiveData.value = true
            when (
                val response = unconfirmedDaysRepository.confirmDay(
                    confirmDay,
                    DateTimeUtils.formatDate(currentDay)
                )
            ) {
                is Result.Success -> {
                    // selectDay clears the selected story. When currentDay is already selected it
                    // starts no load, and invalidateCurrentDay then reloads the days and the
                    // storyline. When the day differs, the load selectDay starts is cancelled by
                    // the storyline load in invalidateCurrentDay, which then uses the newly
                    // selected date.
                    selectDay(currentDay)
                    invalidateCurrentDay()
                }
                is Result.Error -> handleApiError(response.exception)
            }
            isLoadingLiveData.value = false
        }
    }
}
