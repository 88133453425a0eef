/*
 * Shows the onboarding step for location settings, with one button that asks the
 * OnboardingViewModel to request the change through the hosting activity and another that skips
 * the step. The view model is shared with the other onboarding fragments through the activity.
 */
package app.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.di.ComponentHolder
import app.viewmodel.OnboardingViewModel
import app.binding.LocationSettingsBinding as FOnboardingLocationSettingsBinding
import de.solvaren.solvaren.util.viewBinding
import javax.inject.Inject

/**
 * Fragment of onboarding process which informs user about location setting permission and
 * request that permission when needed
 */
class LocationSettingsFragment : Fragment() {
    /**
     * Set in onCreateView and first read in onStart, which the fragment lifecycle always calls
     * afterwards.
     */
    private var binding: FOnboardingLocationSettingsBinding by viewBinding()

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel: OnboardingViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory)[OnboardingViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ComponentHolder.component().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FOnboardingLocationSettingsBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onStart() {
        super.onStart()

        // Runs each time the fragment starts, so the label is fetched anew, for example after the
        // user returns from another screen.
        binding.locationSettingsButton.setText(viewModel.locationSettingsButtonText())
        binding.locationSettingsButton.setOnClickListener(this::onGrantClick)
        binding.skipLocationSettingsButton.setOnClickListener(this::onSkipClick)
    }

    /**
     * Request user to change settings
     */
    private fun onGrantClick(view: View) {
        viewModel.onGrantLocationSettings(requireActivity())
    }

    private fun onSkipClick(view: View) {
        viewModel.onSkip()
    }
}
