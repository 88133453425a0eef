/*
 * Runs the location permission onboarding step. onStart fetches the button label from the
 * activity-scoped OnboardingViewModel, and a tap either requests the permission through the host
 * activity or skips. The fragment keeps no state of its own beyond the binding and the lazily
 * created view model.
 */
package app.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.binding.LocationPermissionBinding as FOnboardingLocationPermissionBinding
import app.di.ComponentHolder
import de.solvaren.solvaren.util.fragmentBinding
import javax.inject.Inject
import app.viewmodel.OnboardingViewModel

class LocationPermissionFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Assigned in onCreateView, then read in onStart and through the click handlers via the
     * fragmentBinding delegate.
     */
    private var binding: FOnboardingLocationPermissionBinding by fragmentBinding()

    private val viewModel: OnboardingViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            viewModelFactory
        )[OnboardingViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ComponentHolder.instance.component().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FOnboardingLocationPermissionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        val locationText = viewModel.getLocationText()
        binding.locationPermissionButton.setText(locationText)
        binding.locationPermissionButton.setOnClickListener {
            onRequestLocationPermission(it)
        }
        binding.skipLocationPermissionButton.setOnClickListener {
            onSkipClicked(it)
        }
    }

    private fun onRequestLocationPermission(it: View?) {
        // The view model drives the permission request with the activity, not the fragment.
        // requireActivity() is resolved at click time and throws IllegalStateException if the
        // fragment is no longer attached.
        viewModel.requestLocationPermission(requireActivity())
    }

    private fun onSkipClicked(it: View?) {
        viewModel.skip()
    }

}
