/*
 * Sets up a titled toolbar with an up arrow, and wires the single button to the view model, which
 * gets this activity for opening the battery-saver settings.
 */
package de.solvaren.solvaren.ui.powerSaveMode

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.binding.PowerSaveModeBinding
import app.di.ComponentHolder
import at.klimaticket.logbuch.R
import javax.inject.Inject
import powersave.PowerSaveModeViewModel

/**
 * The power-save-mode help screen: its button opens the device's battery-saver settings.
 */
class PowerSaveModeActivity : AppCompatActivity() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Lazy so the factory, injected in onCreate, is set before the view model is first resolved.
     */
    private val viewModel by lazy { ViewModelProvider(this, viewModelFactory).get(PowerSaveModeViewModel::class.java) }

    private lateinit var binding: PowerSaveModeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ComponentHolder.component().inject(this)
        binding = PowerSaveModeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.titleAppbarLayout.titleToolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.titleAppbarLayout.toolbarTitle.text = getString(R.string.label_power_save_mode_text_entry)
        binding.powerSaveModeButton.setOnClickListener { viewModel.openBatterySaverSettings(this) }
    }

    /**
     * Up simply closes the screen and reports the navigation as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}
