/*
 * Runs under Robolectric with an inflater themed with the app theme. One test inflates each named
 * binding by reflection through its static inflate(LayoutInflater, ViewGroup, boolean), so any
 * thrown exception fails the test. The other test checks that the storyline's app bar uses
 * ScrollingCalendarBehaviour.
 */
package app.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ContextThemeWrapper
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.test.core.app.ApplicationProvider
import at.klimaticket.logbuch.R
import de.solvaren.solvaren.views.ScrollingCalendarBehaviour
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Every binding that owns a layout inflates it and binds all the views it and its nested
 * bindings look up; a missing id or a view of another class makes inflate throw.
 */
@RunWith(RobolectricTestRunner::class)
class BindingInflationTest {
    private val inflater = LayoutInflater.from(
        ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme)
    )

    @Test
    fun everyLayoutBindsItsViews() {
        // Each name must match an app.binding class ending in Binding, or Class.forName throws.
        val names = ("ActivityPermission AddItemDialog AddPublicTransportDialog AllSet Auth BatteryFaq BatteryOptimization " +
            "BlePermission Community CrashReports DateRangePicker EditStationDialog EmissionsComparisonItem " +
            "Home Info LocationPermission LocationSettings NotificationPermission Onboarding " +
            "PowerSaveMode PowerSaveModeOnboarding Settings Statistics " +
            "StoryItemSelected StoryItemUnselected Storyline StorylineFooter Survey Welcome").split(" ")
        for (name in names) {
            // invoke wraps an exception from inflate in InvocationTargetException, which still
            // fails the test.
            Class.forName("app.binding.${name}Binding").getMethod(
                "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
            ).invoke(null, inflater, null, false)
        }
    }

    @Test
    fun calendarAppBarScrollsWithItsOwnBehaviour() {
        val storyline = StorylineBinding.inflate(inflater, null, false)
        // The !! throws a NullPointerException if the layout has no app_bar_layout.
        val params = storyline.root.findViewById<ViewGroup>(R.id.app_bar_layout)!!.layoutParams
        assertTrue((params as CoordinatorLayout.LayoutParams).behavior is ScrollingCalendarBehaviour)
    }
}
