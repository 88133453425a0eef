package app.statistics

import activitydata.ActivityRepository
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.ApiError
import app.network.Result
import app.tracking.DeviceInfo
import de.solvaren.solvaren.network.models.statistics.StatisticAttribute
import de.solvaren.solvaren.network.models.statistics.StatisticEntity
import kotlinx.coroutines.launch

/**
 * View model of the statistics tab, built by the DI graph with these collaborators.
 * Fetches the signed-in user's statistics for the chosen range and the modes their entries name.
 */
class StatisticsViewModel(
    private val activityRepository: ActivityRepository,
    private val deviceInfo: DeviceInfo
) : ViewModel() {

    private val _statistics = MutableLiveData<StatisticEntity>()
    private val _attribute = MutableLiveData<StatisticAttribute>()
    private val _loading = MutableLiveData(false)
    private val _apiError = MutableLiveData<ApiError>()
    private val _hasData = MutableLiveData<Boolean>()

    /** The statistics of the range, with their modes set. */
    val statistics: LiveData<StatisticEntity> = _statistics

    /** The CO₂ figure split by mode. */
    val attribute: LiveData<StatisticAttribute> = _attribute
    val loading: LiveData<Boolean> = _loading
    val apiError: LiveData<ApiError> = _apiError
    val hasData: LiveData<Boolean> = _hasData

    private var dateRange: String? = null

    fun selectDateRange(context: Context, dateRange: String) {
        this.dateRange = dateRange
        refreshStatistics(context)
    }

    /** Fetches the statistics of the chosen range again; nothing before a range is chosen. */
    fun refreshStatistics(context: Context) {
        val range = dateRange ?: return
        _loading.value = true
        viewModelScope.launch {
            val modes = activityRepository.fetchModes()
            val result = activityRepository.fetchUserStatistic(range)
            when {
                modes is Result.Error -> _apiError.value = ApiError.fromException(modes.exception)
                result is Result.Error -> _apiError.value = ApiError.fromException(result.exception)
                range == dateRange && modes is Result.Success && result is Result.Success -> {
                    val statistics = result.value.data.apply { this.modes = modes.value.modes }
                    _statistics.value = statistics
                    statistics.attributes.firstOrNull { it.name == CO2 }?.let { _attribute.value = it }
                    _hasData.value = statistics.hasStatistics
                }
            }
            _loading.value = false
        }
    }

    /** The CO₂ block is shown where the build shows car information. */
    fun shouldShowEmissions(): Boolean = deviceInfo.isCarInfoEnabled()

    private companion object {
        const val CO2 = "co2"
    }
}
