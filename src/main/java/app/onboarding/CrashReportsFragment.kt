/*
 * Asks the user to opt into crash reports. The accept button calls acceptCrashReports and the skip
 * button calls skip on the OnboardingViewModel shared through the host activity. Unlike the other
 * permission steps, it sets no button text from the view model.
 */
package app.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.binding.CrashReportsBinding as FOnboardingCrashReportsBinding
import app.di.ComponentHolder
import de.solvaren.solvaren.util.fragmentBinding
import javax.inject.Inject
import app.viewmodel.OnboardingViewModel

class CrashReportsFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private var binding: FOnboardingCrashReportsBinding by fragmentBinding()

    /**
     * Keyed to the activity rather than this fragment, so the instance and anything
     * acceptCrashReports stores in it outlive this fragment for as long as the activity lives.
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
        binding = FOnboardingCrashReportsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Listeners are attached in onStart, after onCreateView has assigned binding, so they
        // reach the inflated buttons.
        binding.enableCrashReportsButton.setOnClickListener {
            onAcceptClicked(it)
        }
        binding.skipCrashReportButton.setOnClickListener {
            onSkipClicked(it)
        }
    }

    private fun onAcceptClicked(it: View?) {
        viewModel.acceptCrashReports()
    }

    private fun onSkipClicked(it: View?) {
        viewModel.skip()
    }

}
