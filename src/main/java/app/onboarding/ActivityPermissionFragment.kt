/*
 * Shows the onboarding step for the activity permission, with a grant button and a skip button.
 * The fragment decides nothing itself: the grant button's label comes from the shared
 * OnboardingViewModel, and both clicks are forwarded to it, the grant click together with the
 * hosting activity.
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
import app.binding.ActivityPermissionBinding as FOnboardingActivityPermissionBinding
import de.solvaren.solvaren.util.viewBinding
import javax.inject.Inject

/**
 * Fragment of onboarding process which informs user about activity permission and
 * request that permission when needed
 */
class ActivityPermissionFragment : Fragment() {
    private var binding: FOnboardingActivityPermissionBinding by viewBinding()

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Taken from the activity's ViewModelProvider, so all onboarding fragments built this way
     * share one instance. It is lazy because viewModelFactory is set only once onCreate has
     * injected it.
     */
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
        binding = FOnboardingActivityPermissionBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start, so the label is read again from the view model each time the screen
        // comes back into view.
        binding.permissionButton.setText(viewModel.activityPermissionButtonText())
        binding.permissionButton.setOnClickListener(this::onGrantClick)
        binding.skipPermissionButton.setOnClickListener(this::onSkipClick)
    }

    /**
     * Request user for neccessary permission when needed
     */
    private fun onGrantClick(view: View) {
        viewModel.onGrantActivityPermission(requireActivity())
    }

    private fun onSkipClick(view: View) {
        viewModel.onSkip()
    }
}
