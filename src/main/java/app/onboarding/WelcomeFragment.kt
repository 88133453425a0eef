/*
 * Shows the first onboarding screen with a single continue button. Its tap calls skip on the
 * activity-scoped OnboardingViewModel, the same call the other steps use for their skip buttons.
 */
package app.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.binding.WelcomeBinding as FOnboardingWelcomeBinding
import app.di.ComponentHolder
import de.solvaren.solvaren.util.fragmentBinding
import javax.inject.Inject
import app.viewmodel.OnboardingViewModel

class WelcomeFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private var binding: FOnboardingWelcomeBinding by fragmentBinding()

    /**
     * Created on first access from the click handler, by which time onCreate has already injected
     * viewModelFactory.
     */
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
        binding = FOnboardingWelcomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The listener is set in onStart, so each restart replaces it rather than adding a second
        // one.
        binding.welcomeButton.setOnClickListener {
            onContinueClicked(it)
        }
    }

    private fun onContinueClicked(it: View?) {
        viewModel.skip()
    }

}
