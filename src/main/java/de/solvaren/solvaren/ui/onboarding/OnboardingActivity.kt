/*
 * Builds the onboarding pager from a list of fragment constructors, and some pages are added only
 * when the view model says the device needs them. Swiping and tab clicks are switched off, so the
 * shown page changes only when OnboardingViewModel.page emits. When finished emits true, the home
 * screen opens and onboarding closes. A return from request 300 counts as skipping the current
 * page.
 */
package de.solvaren.solvaren.ui.onboarding

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.binding.OnboardingBinding
import app.di.ComponentHolder
import app.onboarding.ActivityPermissionFragment
import app.onboarding.AllSetFragment
import app.onboarding.BatteryOptimizationFragment
import app.onboarding.BlePermissionFragment
import app.onboarding.CrashReportsFragment
import app.onboarding.LocationPermissionFragment
import app.onboarding.LocationSettingsFragment
import app.onboarding.NotificationPermissionFragment
import app.onboarding.PowerSaveModeFragment
import app.onboarding.WelcomeFragment
import app.viewmodel.OnboardingViewModel
import com.google.android.material.tabs.TabLayoutMediator
import de.solvaren.solvaren.ui.home.HomeActivity
import javax.inject.Inject
import storage.SessionStore

/**
 * The onboarding screen, opened after the first sign-in: the pages the device needs, welcome first and all set last,
 * moving on as each page is done or skipped. Its @Inject fields are set by the DI graph.
 */
class OnboardingActivity : AppCompatActivity() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var sessionStore: SessionStore

    /**
     * Lazy because the factory is injected in onCreate; pages() reads it through the
     * isXxxPageNeeded checks, so injection must come first.
     */
    private val viewModel by lazy { ViewModelProvider(this, viewModelFactory)[OnboardingViewModel::class.java] }

    private lateinit var binding: OnboardingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ComponentHolder.component().inject(this)
        binding = OnboardingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Built once per creation; its size fixes the page count, and the adapter calls an entry
        // each time it needs a new fragment for that position.
        val pages = pages()
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = pages.size
            override fun createFragment(position: Int) = pages[position]()
        }
        // The tabs only show progress; making each tab view unclickable keeps users from jumping
        // between pages.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, _ -> tab.view.isClickable = false }.attach()
        // A page index past the end is clamped to the last page, so with 8 pages an emitted 9
        // shows index 7, the all-set page.
        viewModel.page.observe(this) { binding.viewPager.setCurrentItem(it.coerceAtMost(pages.size - 1), true) }
        viewModel.finished.observe(this) { if (it) openHome() }
    }

    /**
     * Unneeded optional pages become null and listOfNotNull drops them. With none of the four
     * needed there are 6 pages, and with all of them there are 10.
     */
    private fun pages(): List<() -> Fragment> = listOfNotNull(
        ::WelcomeFragment,
        ::LocationPermissionFragment,
        ::ActivityPermissionFragment,
        ::LocationSettingsFragment,
        if (viewModel.isBlePageNeeded()) ::BlePermissionFragment else null,
        if (viewModel.isNotificationPageNeeded()) ::NotificationPermissionFragment else null,
        if (viewModel.isBatteryOptimizationPageNeeded()) ::BatteryOptimizationFragment else null,
        if (viewModel.isPowerSaveModePageNeeded()) ::PowerSaveModeFragment else null,
        ::CrashReportsFragment,
        ::AllSetFragment
    )

    /** The location settings (request 300, PermissionManager.openSolvaRenSettings) were left: move on. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        @Suppress("DEPRECATION")
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 300 is handled, and it moves on whatever resultCode came back.
        if (requestCode == 300) viewModel.skip()
    }

    private fun openHome() {
        startActivity(Intent(this, HomeActivity::class.java))
        finish()
    }
}
