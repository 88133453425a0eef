package accountdeletion

import account.AccountManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.ApiError
import app.network.Result
import kotlinx.coroutines.launch

/**
 * View model of the account-deletion screen: deletes the user on the backend, after which the
 * account manager signs out on this device; a failed call gives its error.
 */
class AccountDeletionViewModel(
    private val accountManager: AccountManager
) : ViewModel() {

    private val deleted = MutableLiveData<Boolean>()
    private val apiError = MutableLiveData<ApiError>()

    fun deleted(): LiveData<Boolean> = deleted
    fun apiError(): LiveData<ApiError> = apiError

    fun deleteAccount() {
        viewModelScope.launch {
            when (val result = accountManager.deleteAccount()) {
                is Result.Success -> deleted.value = true
                is Result.Error -> apiError.value = ApiError.of(result.exception)
            }
        }
    }
}
