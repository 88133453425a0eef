/*
 * Builds the settings screen by binding injected services and a SettingsViewModel to the inflated
 * SettingsBinding views. In onCreate the activity injects its dependencies, inflates the layout,
 * attaches the fixed click handlers and then registers LiveData observers. onStart asks the view
 * model to load and refresh, and each value it publishes reaches an update method that rewrites
 * the matching switch or entry. Every switch update detaches its listener before setting the
 * checked state, so a value pushed from the view model is not sent back to it as a user change.
 */
package de.solvaren.solvaren.ui.settings

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import at.klimaticket.logbuch.R
import app.binding.SettingsBinding
import app.di.ComponentHolder
import app.tracking.DeviceInfo
import app.tracking.TrackingCallback
import core.WebBrowserManager
import app.util.Dialogs
import app.util.ShareHelper
import app.viewmodel.SettingsViewModel
import de.solvaren.solvaren.ui.auth.AuthActivity
import de.solvaren.solvaren.ui.battery.BatteryOptimizationActivity
import de.solvaren.solvaren.ui.info.InfoActivity
import de.solvaren.solvaren.ui.powerSaveMode.PowerSaveModeActivity
import javax.inject.Inject

class SettingsActivity : AppCompatActivity() {

    @Inject
    lateinit var settingsHelper: DeviceInfo

    @Inject
    lateinit var trackerManager: TrackingCallback

    @Inject
    lateinit var webBrowserManager: WebBrowserManager

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var binding: SettingsBinding

    /**
     * The factory is read on first access, so viewModel must not be touched before inject runs in
     * onCreate; an earlier access would throw because viewModelFactory is still uninitialized.
     */
    private val viewModel: SettingsViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(SettingsViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must come before setupLogout and observeViewModel, since both reach viewModel and
        // therefore the injected factory.
        ComponentHolder.appComponent.inject(this)

        binding = SettingsBinding.inflate(layoutInflater)

        setContentView(binding.root)

        setupAppBar()
        setupFaq()
        setupFeedback()
        setupInfo()
        setupLogout()
        observeViewModel()
    }

    private fun openInfo() {
        startActivity(Intent(this, InfoActivity::class.java))
    }

    private fun openPowerSaveMode() {
        startActivity(Intent(this, PowerSaveModeActivity::class.java))
    }

    private fun setupAppBar() {
        setSupportActionBar(binding.titleAppbar.titleToolbar)
        // The built-in title is hidden because the screen title is written into the custom
        // toolbarTitle view instead.
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.titleAppbar.toolbarTitle.setText(getString(R.string.settings))
    }

    /**
     * When mode is true the entry is fully opaque, its detail text is hidden and a tap opens
     * BatteryOptimizationActivity. When false it is dimmed to 0.4, the detail text shows and taps
     * do nothing.
     */
    private fun updateBatteryOptimization(mode: Boolean) {
        with(binding.batteryOptimization) {
            if (mode == true) {
                buttonContainer.setAlpha(1f)
                batteryOptimizationTextEntryDetail.setVisibility(View.GONE)
                root.setOnClickListener { openBatteryOptimization() }
            } else {
                buttonContainer.setAlpha(0.4f)
                batteryOptimizationTextEntryDetail.setVisibility(View.VISIBLE)
                // An empty listener replaces any earlier one that opened the screen; the root view
                // still accepts taps but ignores them.
                root.setOnClickListener {  }
            }
        }
    }

    private fun updateCrashReportsVisibility(visible: Boolean) {
        binding.crashReports.root.setVisibility(if (visible) View.VISIBLE else View.GONE)
    }

    private fun updateCrashReportsSwitch(checked: Boolean) {
        with(binding.crashReports.crashReportsSwitch) {
            // Without this, setChecked would fire the old listener and call setCrashReportsEnabled
            // and Dialogs.refresh for a value that came from the view model.
            setOnCheckedChangeListener(null)
            setChecked(checked)
            setOnCheckedChangeListener { _, isChecked ->
                viewModel.setCrashReportsEnabled(isChecked)
                Dialogs.refresh(this@SettingsActivity)
            }
        }
    }

    private fun setupLogout() {
        binding.logout.logoutButton.setOnClickListener {
            // Runs only after the user confirms. It logs out first, then opens AuthActivity with
            // NEW_TASK and CLEAR_TASK so the old back stack is dropped, then finishes this
            // activity.
            Dialogs.confirm(this@SettingsActivity) {
                viewModel.logout()

                startActivity(Intent(this@SettingsActivity, AuthActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                })

                finish()
            }
        }
    }

    /**
     * Follows the same enabled and dimmed rules as updateBatteryOptimization, with
     * PowerSaveModeActivity as the target.
     */
    private fun updatePowerSaveMode(mode: Boolean) {
        with(binding.powerSaveMode) {
            if (mode == true) {
                buttonContainer.setAlpha(1f)
                powerSaveModeTextEntryDetail.setVisibility(View.GONE)
                root.setOnClickListener { openPowerSaveMode() }
            } else {
                buttonContainer.setAlpha(0.4f)
                powerSaveModeTextEntryDetail.setVisibility(View.VISIBLE)
                root.setOnClickListener {  }
            }
        }
    }

    private fun updateTracker(checked: Boolean) {
        with(binding.tracker) {
            // The switch's enabled state is read from trackerManager on every call, while its
            // checked state comes from the observed value, so the two can disagree. For example,
            // it can be checked yet disabled with the hint visible.
            val trackingEnabledState = trackerManager.isTrackingValid()
            if (trackingEnabledState) {
                trackingOnSwitch.setEnabled(true)
                trackingOnSwitchHint.visibility = View.GONE
            } else {
                trackingOnSwitch.setEnabled(false)
                trackingOnSwitchHint.visibility = View.VISIBLE
            }

            trackingOnSwitch.setOnCheckedChangeListener(null)
            trackingOnSwitch.setChecked(checked)
            trackingOnSwitch.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    viewModel.startTracking(this@SettingsActivity)
                } else {
                    viewModel.stopTracking()
                }
                // After starting or stopping, the view model is asked to re-publish the state,
                // which comes back through the trackingEnabled observer into updateTracker.
                viewModel.refreshTrackerState()
            }
        }

    }

    private fun updateWifiOnly(checked: Boolean) {
        with(binding.wifiData.wifiTransferOnlySwitch) {
            setOnCheckedChangeListener(null)
            setChecked(checked)
            setOnCheckedChangeListener { _, isChecked ->
                viewModel.setWifiOnly(isChecked)
            }
        }
    }

    private fun showUserEmail(email: String) {
        binding.user.userEmail.text = email
    }

    private fun observeViewModel() {
        with(viewModel) {
            // Each observer is tied to this activity's lifecycle, so callbacks arrive only while
            // it is started and stop when it is destroyed.
            userEmail().observe(this@SettingsActivity) { email ->
                this@SettingsActivity.showUserEmail(email)
            }

            trackingEnabled().observe(this@SettingsActivity) { checked ->
                this@SettingsActivity.updateTracker(checked)
            }

            wifiOnly().observe(this@SettingsActivity) { checked ->
                this@SettingsActivity.updateWifiOnly(checked)
            }

            crashReportsVisible().observe(this@SettingsActivity) { visible ->
                this@SettingsActivity.updateCrashReportsVisibility(visible)
            }

            crashReportsEnabled().observe(this@SettingsActivity) { checked ->
                this@SettingsActivity.updateCrashReportsSwitch(checked)
            }

            batteryOptimizationEnabled().observe(this@SettingsActivity) { mode ->
                this@SettingsActivity.updateBatteryOptimization(mode)
            }

            powerSaveEnabled().observe(this@SettingsActivity) { mode ->
                this@SettingsActivity.updatePowerSaveMode(mode)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including a return from Info or another opened screen, so the shown
        // values are queried again each time.
        viewModel.load()
        viewModel.refresh()
    }

      override fun onResume() {
           super.onResume()
           with(binding.tracker) {
                // Re-syncs the tracker switch only when it differs from the last published value.
                // A null value means nothing has been published yet, and the step is skipped. For
                // example, value true with an unchecked switch calls updateTracker(true), which
                // checks it without triggering startTracking.
                viewModel.trackingEnabled().value?.let { viewModelEnabled ->
                    if (trackingOnSwitch.isChecked != viewModelEnabled) {
                        updateTracker(viewModelEnabled)
                    }
                }
           }
      }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only request code 300 with RESULT_OK starts tracking; any other code and cancelled
        // results are ignored.
        if (requestCode == 300 && resultCode == Activity.RESULT_OK) {
            viewModel.startTracking(this)
        }
    }

    private fun setupFaq() {
        binding.faq.root.setOnClickListener {
            openFaq()
        }
    }

    private fun setupFeedback() {
        binding.contactSupport.root.setOnClickListener {
            sendFeedback()
        }
    }

    private fun sendFeedback() {
        // Subject and body are fetched from the view model at tap time, not when the screen is set
        // up.
        ShareHelper.shareFeedback(
            this,
            viewModel.feedbackSubject(),
            viewModel.feedbackBody()
        )
    }

    private fun setupInfo() {
        binding.info.root.setOnClickListener {
            openInfo()
        }
    }

    private fun openFaq() {
        webBrowserManager.openUrl(this, getString(R.string.uri_path_faq))
    }

    private fun openBatteryOptimization() {
        startActivity(Intent(this, BatteryOptimizationActivity::class.java))
    }

    /**
     * Up navigation simply finishes this activity instead of resolving a parent screen.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

}
