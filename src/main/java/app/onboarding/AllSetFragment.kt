/*
 * Shows an onboarding screen with a single Done button whose click is forwarded to the
 * OnboardingViewModel held by the hosting activity, the same instance the other onboarding
 * fragments use.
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
import app.binding.AllSetBinding as FOnboardingAllSetBinding
import de.solvaren.solvaren.util.viewBinding
import javax.inject.Inject

/**
 * Fragment of onboarding process which informs user that all permission are set and
 * access to tracking is granted for now on
 */
class AllSetFragment : Fragment() {
    private var binding: FOnboardingAllSetBinding by viewBinding()

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel: OnboardingViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory)[OnboardingViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before viewModel is first read, since its lazy getter needs viewModelFactory;
        // the first read happens only on a Done click.
        ComponentHolder.component().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FOnboardingAllSetBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onStart() {
        super.onStart()

        binding.allSetButton.setOnClickListener(this::onDoneClick)
    }

    private fun onDoneClick(view: View) {
        // Prevent double clicking on Done button
        view.isEnabled = false

        // The button is not re-enabled here or in onStart; only a newly inflated view brings back
        // a working button.
        viewModel.onAllSetDone()
    }
}
