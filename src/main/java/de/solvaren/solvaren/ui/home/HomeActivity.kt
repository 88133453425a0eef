/*
 * Hosts the main tabbed screen: a bottom navigation bar picks one of four fragments for the
 * content container, and the view model's screens value decides which tabs are enabled. onCreate
 * starts the view model's loading, restores the saved tab id, applies tab visibility, then shows
 * the saved tab or the first visible one. Each later screens value applies visibility again. Back
 * and Up share one routine that lets a BackNavigable fragment act first, then pops the back stack
 * or finishes. Hosted fragments call back here for settings, the days badge and date range
 * changes.
 */
package de.solvaren.solvaren.ui.home

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import app.di.ComponentHolder
import com.google.android.material.bottomnavigation.BottomNavigationView
import app.binding.HomeBinding
import app.statistics.StatisticsFragment
import at.klimaticket.logbuch.R
import base.DateRangeFragment
import base.SettingsAware
import community.CommunityFragment
import de.solvaren.solvaren.network.models.appConfigurations.AppConfigurationsScreens
import de.solvaren.solvaren.ui.settings.SettingsActivity
import home.HomeViewModel
import javax.inject.Inject
import navigation.BackNavigable
import survey.SurveyFragment
import ui.storyline.StorylineFragment

class HomeActivity :
    AppCompatActivity(),
    BottomNavigationView.OnNavigationItemSelectedListener,
    FragmentManager.OnBackStackChangedListener,
    StorylineFragment.StorylineCallbacks,
    SettingsAware.Listener,
    StatisticsFragment.SettingsListener,
    CommunityFragment.Listener,
    SurveyFragment.Listener {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Lazy, so the factory is read only after inject() in onCreate.
     */
    private val viewModel by lazy { ViewModelProvider(this, viewModelFactory).get(HomeViewModel::class.java) }

    private lateinit var binding: HomeBinding

    /**
     * -1 means no tab has been chosen yet. The value is written to the bundle on save and read
     * back in restoreState.
     */
    private var selectedMenuId: Int = -1

    private val currentFragment: Fragment?
        get() = supportFragmentManager.findFragmentById(R.id.content)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ComponentHolder.component().inject(this)
        binding = HomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel.loadAppConfigurations()
        viewModel.loadBadges()
        viewModel.observeTrackingState()
        viewModel.startTrackingAfterLogin(this)
        // restoreState must run before restoreSelectedFragment, which reads selectedMenuId.
        // Visibility is applied first so that selectFirstVisibleItem skips hidden tabs.
        restoreState(savedInstanceState)
        updateBottomNavVisibility()
        setupBottomNav()
        restoreSelectedFragment()
        observeScreens()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("CURRENT_FRAGMENT_KEY", selectedMenuId)
    }

    override fun onStart() {
        super.onStart()
        viewModel.refreshData()
    }

    private fun restoreState(savedState: Bundle?) {
        // The id falls back to -1 only when there is no saved bundle.
        selectedMenuId = savedState?.getInt("CURRENT_FRAGMENT_KEY") ?: -1
    }

    private fun setupBottomNav() {
        supportFragmentManager.addOnBackStackChangedListener(this@HomeActivity)
        binding.bottomNavigation.setOnNavigationItemSelectedListener(this@HomeActivity)
    }

    private fun observeScreens() {
        viewModel.screens.observe(this) { screens: AppConfigurationsScreens? ->
            updateBottomNavVisibility()
            // Each new screens value reapplies visibility. The chosen tab stays while it is
            // visible; else the first visible tab is shown.
            if (binding.bottomNavigation.menu.findItem(selectedMenuId)?.isVisible != true) {
                selectFirstVisibleItem()
            }
        }
    }

    private fun restoreSelectedFragment() {
        // A saved id that matches no tab goes through navigateToItem's else branch, which shows
        // the first visible tab.
        if (selectedMenuId != -1) navigateToItem(selectedMenuId)
        else selectFirstVisibleItem()
    }

    /**
     * Only show the bottom navigation if more than 1 screen needs to be shown
     */
    private fun updateBottomNavVisibility() {
        val screens = viewModel.screens.value
        val menu = binding.bottomNavigation.menu
        var visibleCount = 0

        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            // Only toggle visibility if we have data — otherwise leave as default
            if (screens != null) {
                // Items are matched by their localized title, and an item with any other title
                // keeps its current visibility. For example, if only days and survey are enabled,
                // visibleCount is 2 and the bar stays; if only days is enabled, the count is 1 and
                // the bar is hidden.
                when (item.title) {
                    getString(R.string.days)       -> item.isVisible = screens.daysEnabled
                    getString(R.string.statistics) -> item.isVisible = screens.statisticsEnabled
                    getString(R.string.community)  -> item.isVisible = screens.communityEnabled
                    getString(R.string.survey)     -> item.isVisible = screens.surveyEnabled
                }
            }
            // The count also includes items that matched no title, and it covers the default
            // visibility when screens is still null.
            if (item.isVisible) visibleCount++
        }

        binding.bottomNavigation.visibility = if (visibleCount > 1) android.view.View.VISIBLE else android.view.View.GONE
    }

    override fun updateDaysBadge(count: Int) {
        binding.bottomNavigation.getOrCreateBadge(R.id.nav_days).apply {
            // A count of 0 hides the badge without removing it, so a later positive count shows it
            // again.
            isVisible = count > 0
            number = count
        }
    }

    /**
     * The item is checked before navigating so the bar highlights it. If no item is visible,
     * nothing is shown and selectedMenuId keeps its old value.
     */
    private fun selectFirstVisibleItem() {
        val menu = binding.bottomNavigation.menu
        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            if (item.isVisible) {
                item.isChecked = true
                navigateToItem(item.itemId)
                return
            }
        }
    }

    override fun showBackButton() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun hideBackButton() {
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
    }

    private fun handleBack() {
        val currentFragment = this.currentFragment
        // The fragment gets the first chance to consume back, for example to leave an inner state,
        // before the activity pops or finishes.
        if (currentFragment is BackNavigable && currentFragment.canHandleBack()) {
            currentFragment.onBackHandled()
            return
        }
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            finish()
        }
    }

    override fun onBackPressed() = handleBack()

    override fun onSupportNavigateUp(): Boolean {
        handleBack()
        return true
    }

    override fun onBackStackChanged() {
        val currentFragment = this.currentFragment
        // A fragment that is not BackNavigable counts as not keeping the button.
        val fragmentKeepsButton = (currentFragment as? BackNavigable)?.keepsBackButton() ?: false
        val isSubScreen = supportFragmentManager.backStackEntryCount > 0

        // The button is hidden only on a top-level tab whose fragment does not ask to keep it.
        if (!fragmentKeepsButton && !isSubScreen) hideBackButton() else showBackButton()
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        return navigateToItem(item.itemId)
    }

    private fun navigateToItem(itemId: Int): Boolean {
        when (itemId) {
            R.id.nav_days       -> showDaysFragment()
            R.id.nav_statistics -> switchFragment(StatisticsFragment(), itemId)
            R.id.nav_community  -> switchFragment(CommunityFragment(), itemId)
            R.id.nav_survey     -> switchFragment(SurveyFragment(), itemId)
            else -> {
                // An unknown id falls back to the first visible tab, and the method still returns
                // true.
                selectFirstVisibleItem()
            }
        }
        return true
    }

    private fun showDaysFragment() {
        switchFragment(StorylineFragment(), R.id.nav_days)
    }

    private fun switchFragment(fragment: Fragment, menuId: Int) {
        // This is set even when no transaction follows, so the saved tab matches the bar.
        selectedMenuId = menuId
        // If the shown fragment has the same class, nothing happens: the current instance and its
        // state stay, and the new one is dropped. A real switch first clears the whole back stack,
        // so sub screens of the old tab do not remain above the new one.
        if (currentFragment?.javaClass != fragment.javaClass) {
            supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            supportFragmentManager.beginTransaction()
                .replace(R.id.content, fragment)
                .commit()
        }
    }

    override fun onSettingsClicked() {
        this.startActivity(Intent(this, SettingsActivity::class.java))
    }

    override fun onDateRangeChanged(dateRange: String) {
        val currentFragment = this.currentFragment
        // Only fragments that implement DateRangeFragment receive the new range; any other
        // fragment ignores it.
        if (currentFragment is DateRangeFragment) {
            currentFragment.setDateRange(dateRange)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        @Suppress("DEPRECATION")
        super.onActivityResult(requestCode, resultCode, data)

        // Only a successful result for request code 300 is passed on to the view model.
        if (requestCode == 300 && resultCode == RESULT_OK) {
            viewModel.onResultReceived(this)
        }
    }
}
