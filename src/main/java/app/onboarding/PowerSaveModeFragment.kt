/*
 * Handles the power-save-mode onboarding step. A tap on the main button passes the host activity
 * to OnboardingViewModel.enablePowerSaveMode, and the skip button calls skip. The view model comes
 * from the activity's ViewModelProvider with the injected factory, so injection in onCreate has to
 * happen before onStart first reads it.
 */
package app.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.binding.PowerSaveModeOnboardingBinding as FOnboardingPowerSaveModeBinding
import app.di.ComponentHolder
import de.solvaren.solvaren.util.fragmentBinding
import javax.inject.Inject
import app.viewmodel.OnboardingViewModel

class PowerSaveModeFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private var binding: FOnboardingPowerSaveModeBinding by fragmentBinding()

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
        binding = FOnboardingPowerSaveModeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Resolved while the fragment is started and therefore attached, then captured by the
        // listener. The handler does not look up the activity again at click time.
        val activity = requireActivity()
        val powerSaveModeText = viewModel.getPowerSaveModeText()
        // The label is set each time the fragment starts, so it reflects whatever
        // getPowerSaveModeText returns at that moment.
        binding.powerSaveModeButton.setText(powerSaveModeText)
        binding.powerSaveModeButton.setOnClickListener {
            onEnableClicked(activity, it)
        }
        binding.skipPowerSaveModeButton.setOnClickListener {
            onSkipClicked(it)
        }
    }

    private fun onEnableClicked(activity: FragmentActivity, it: View?) {
        viewModel.enablePowerSaveMode(activity)
    }

    private fun onSkipClicked(it: View?) {
        viewModel.skip()
    }
}
