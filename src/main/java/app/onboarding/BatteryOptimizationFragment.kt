/*
 * Shows the battery-optimization onboarding step and forwards its three taps (settings, later,
 * skip) to the OnboardingViewModel shared with the host activity. The component injects the
 * factory in onCreate and the layout is inflated in onCreateView. onStart then reads the button
 * label and wires the listeners, so the lazy view model is first built only after injection has
 * run.
 */
package app.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.binding.BatteryOptimizationBinding as FOnboardingBatteryOptimizationBinding
import app.di.ComponentHolder
import de.solvaren.solvaren.util.fragmentBinding
import javax.inject.Inject
import app.viewmodel.OnboardingViewModel

class BatteryOptimizationFragment : Fragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private var binding: FOnboardingBatteryOptimizationBinding by fragmentBinding()

    /**
     * Scoped to requireActivity(), so every fragment that asks the same activity with the same
     * factory gets one shared instance. Lazy creation defers the lookup until onStart, after
     * onCreate has filled viewModelFactory.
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
        binding = FOnboardingBatteryOptimizationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The activity is read once per start and captured by the click lambdas. Each handler then
        // works with the activity the fragment was started in, without looking it up again at
        // click time.
        val activity = requireActivity()
        val batteryOptimizationText = viewModel.getBatteryOptimizationText()
        binding.batteryOptimizationButton.setText(batteryOptimizationText)
        binding.batteryOptimizationButton.setOnClickListener {
            onSettingsClicked(activity, it)
        }
        binding.batteryOptimizationContentFooter.setOnClickListener {
            onLaterClicked(activity, it)
        }
        binding.skipBatteryOptimizationButton.setOnClickListener {
            onSkipClicked(it)
        }
    }

    private fun onSettingsClicked(activity: FragmentActivity, it: View?) {
        viewModel.disableBatteryOptimization(activity, binding.root)
    }

    private fun onLaterClicked(activity: FragmentActivity, it: View?) {
        viewModel.remindLater(activity)
    }

    private fun onSkipClicked(it: View?) {
        viewModel.skip()
    }

}
