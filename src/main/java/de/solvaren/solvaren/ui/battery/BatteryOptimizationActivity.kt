/*
 * Shows the battery optimization help screen: onCreate injects dependencies, inflates the layout,
 * sets up the toolbar and connects two taps to the view model. The view model is built lazily, so
 * it is created on the first tap, after injection has filled the factory.
 */
package de.solvaren.solvaren.ui.battery

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.binding.BatteryFaqBinding
import app.di.ComponentHolder
import at.klimaticket.logbuch.R
import battery.BatteryOptimizationViewModel
import core.WebBrowserManager
import javax.inject.Inject

class BatteryOptimizationActivity : AppCompatActivity() {

    @Inject lateinit var webBrowserManager: WebBrowserManager
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    private val viewModel by lazy { ViewModelProvider(this, viewModelFactory).get(BatteryOptimizationViewModel::class.java) }

    private lateinit var binding: BatteryFaqBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to finish before any tap, because the lazy view model reads
        // viewModelFactory when it is first built.
        ComponentHolder.component().inject(this)
        binding = BatteryFaqBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar()
        setupClickListeners()
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.titleAppbar.titleToolbar)
        // The default action bar title is hidden, and the text is set on the toolbar's own title
        // view instead.
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.titleAppbar.toolbarTitle.text = getString(R.string.battery_optimization)
    }

    /**
     * Up navigation closes this activity instead of opening a parent screen.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    private fun setupClickListeners() {
        binding.batteryOptimizationFaqFooter.setOnClickListener {
            viewModel.showHelp(this@BatteryOptimizationActivity, binding.root)
        }
        binding.batteryOptimizationButton.setOnClickListener {
            viewModel.openBatterySettings(this@BatteryOptimizationActivity)
        }
    }
}
