package activities

import activitydata.ActivityRepository
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.ApiError
import app.network.Result
import de.solvaren.solvaren.network.models.statistics.StatisticEntity
import kotlinx.coroutines.launch

/**
 * View model of the activities screens (community and survey), built by the DI graph with these collaborators:
 * the user's figures against the average for a range, and the surveys' pages.
 */
class ActivityViewModel(
    private val activityRepository: ActivityRepository
) : ViewModel() {

    /** The user's statistics and the average user's, for one range. */
    class Comparison(val me: StatisticEntity, val average: StatisticEntity)

    private val _comparison = MutableLiveData<Comparison>()
    private val _surveyPath = MutableLiveData<String?>()
    private val _loading = MutableLiveData(false)
    private val _apiError = MutableLiveData<ApiError>()

    val comparison: LiveData<Comparison> = _comparison

    /** The page of the first open survey on the app host; null when there is none. */
    val surveyPath: LiveData<String?> = _surveyPath
    val loading: LiveData<Boolean> = _loading
    val apiError: LiveData<ApiError> = _apiError

    private var dateRange: String? = null

    fun selectDateRange(dateRange: String) {
        this.dateRange = dateRange
        refresh()
    }

    /** Fetches the comparison of the chosen range again; nothing before a range is chosen. */
    fun refresh() {
        val range = dateRange ?: return
        load {
            val me = activityRepository.fetchUserStatistic(range)
            val average = activityRepository.fetchStatistics(range)
            when {
                me is Result.Error -> _apiError.value = ApiError.fromException(me.exception)
                average is Result.Error -> _apiError.value = ApiError.fromException(average.exception)
                range == dateRange && me is Result.Success && average is Result.Success ->
                    _comparison.value = Comparison(me.value.data, average.value.data)
            }
        }
    }

    fun loadSurveys() = load {
        when (val surveys = activityRepository.fetchSurveys()) {
            is Result.Success -> _surveyPath.value = surveys.value.data.firstOrNull()?.attributes?.url
            is Result.Error -> _apiError.value = ApiError.fromException(surveys.exception)
        }
    }

    private fun load(block: suspend () -> Unit) {
        _loading.value = true
        viewModelScope.launch {
            block()
            _loading.value = false
        }
    }
}
