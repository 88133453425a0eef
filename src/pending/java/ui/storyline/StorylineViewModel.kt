// Placeholder for the first-commit file of the same path while it is on the exclusion list (see src/pending/README.md).
package ui.storyline

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import app.calendar.DayNavigator
import app.permission.TimeProvider
import app.session.SessionStore
import app.tracking.DeviceInfo
import days.UnconfirmedDaysRepository
import tracking.TrackingRepository

class StorylineViewModel(
    private val attributesRepository: TrackingRepository,
    private val storylineRepository: UnconfirmedDaysRepository,
    private val daySelectionState: DayNavigator,
    private val buildManager: DeviceInfo,
    private val session: SessionStore,
    private val appClock: TimeProvider,
    private val resources: Resources
) : ViewModel()
