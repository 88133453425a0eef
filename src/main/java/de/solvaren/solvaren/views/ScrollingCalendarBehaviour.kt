package de.solvaren.solvaren.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout

/**
 * The storyline calendar app bar's behaviour: an AppBarLayout.Behavior whose nested scrolling the
 * calendar header turns off while the month calendar is closed, as it starts.
 */
class ScrollingCalendarBehaviour(context: Context, attrs: AttributeSet?) :
    AppBarLayout.Behavior(context, attrs) {

    private var scrollingEnabled = false

    fun setScrollingEnabled(enabled: Boolean) {
        scrollingEnabled = enabled
    }

    override fun onStartNestedScroll(
        parent: CoordinatorLayout,
        child: AppBarLayout,
        directTargetChild: View,
        target: View,
        nestedScrollAxes: Int,
        type: Int,
    ): Boolean = scrollingEnabled &&
        super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type)
}
