package activities

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.binding.ToolbarBinding
import app.binding.TrackingOffBinding
import app.di.ComponentHolder
import app.shared.SharedViewModel
import app.tracking.TrackingCallback
import at.klimaticket.logbuch.R
import base.SettingsAware
import javax.inject.Inject

/**
 * The activities screens of the home tabs (community and survey): what they share. Its @Inject fields are set by the
 * DI graph; it gives them their toolbar with the settings action and the tracking-off banner.
 */
abstract class ActivitiesFragment : Fragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var trackerManager: TrackingCallback

    protected val viewModel by lazy { ViewModelProvider(this, viewModelFactory)[ActivityViewModel::class.java] }

    /** Activity-scoped: the tracking state is the home screen's. */
    private val sharedViewModel by lazy { ViewModelProvider(requireActivity(), viewModelFactory)[SharedViewModel::class.java] }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ComponentHolder.component().inject(this)
    }

    protected fun setupToolbar(toolbar: ToolbarBinding, title: Int) {
        (requireActivity() as AppCompatActivity).setSupportActionBar(toolbar.titleToolbar)
        toolbar.toolbarTitle.setText(title)
        setHasOptionsMenu(true)
    }

    /** The banner shows while tracking is off; a tap turns it on. */
    protected fun setupTrackingOff(trackingOff: TrackingOffBinding) {
        trackingOff.root.setOnClickListener { sharedViewModel.enableTracking(requireActivity()) }
        sharedViewModel.trackingState.observe(viewLifecycleOwner) { off ->
            trackingOff.trackingOffTextView.setText(
                if (trackerManager.isTrackingValid()) R.string.tracking_turned_off else R.string.recording_inactive_banner
            )
            trackingOff.root.isVisible = off
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.home_default_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.menu_settings -> {
            (activity as? SettingsAware.Listener)?.onSettingsClicked()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }
}
