/*
 * Presents the BLE permission onboarding step. It labels its main button from the activity-scoped
 * OnboardingViewModel and routes the request and skip taps back to it. Injection in onCreate must
 * come before onStart, where the lazy view model is first touched.
 */
package app.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.binding.BlePermissionBinding as FOnboardingBlePermissionBinding
import app.di.ComponentHolder
import de.solvaren.solvaren.util.fragmentBinding
import javax.inject.Inject
import app.viewmodel.OnboardingViewModel

class BlePermissionFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private var binding: FOnboardingBlePermissionBinding by fragmentBinding()

    private val viewModel: OnboardingViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            viewModelFactory
        )[OnboardingViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before anything reads viewModel, because the lazy initializer uses
        // viewModelFactory and would throw on an unset lateinit.
        ComponentHolder.instance.component().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FOnboardingBlePermissionBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The label and listeners are applied again on every start. A changed result from getBleText
     * therefore shows up when the user returns to this step.
     */
    override fun onStart() {
        super.onStart()
        val bleText = viewModel.getBleText()
        binding.blePermissionButton.setText(bleText)
        binding.blePermissionButton.setOnClickListener {
            onRequestBlePermission(it)
        }
        binding.skipBlePermissionButton.setOnClickListener {
            onSkipClicked(it)
        }
    }

    private fun onRequestBlePermission(it: View?) {
        viewModel.requestBlePermission(requireActivity())
    }

    private fun onSkipClicked(it: View?) {
        viewModel.skip()
    }

}
