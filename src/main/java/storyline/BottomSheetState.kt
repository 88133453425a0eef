package storyline

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * The storyline's bottom sheet, built by the DI graph for each
 * storyline screen: a Material bottom sheet over the map whose settled states are reported to the
 * registered [Callbacks].
 */
class BottomSheetState(private val context: Context) {

    interface Callbacks {
        /** Whether the user may drag the sheet away. */
        fun isCollapsible(): Boolean

        /** The sheet settled at its peek or open, so the calendar closes and the map follows it. */
        fun onCalendarReset()
    }

    private var sheet: FrameLayout? = null
    private var behavior: BottomSheetBehavior<FrameLayout>? = null
    private var callbacks: Callbacks? = null

    private val stateCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when (newState) {
                BottomSheetBehavior.STATE_DRAGGING -> behavior?.isHideable = callbacks?.isCollapsible() ?: true
                // Hidden is left out: the sheet hides because the calendar opens.
                BottomSheetBehavior.STATE_COLLAPSED, BottomSheetBehavior.STATE_EXPANDED -> callbacks?.onCalendarReset()
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    }

    fun build(sheet: FrameLayout) {
        this.sheet = sheet
        behavior = BottomSheetBehavior.from(sheet).also { it.addBottomSheetCallback(stateCallback) }
    }

    fun register(callbacks: Callbacks) {
        this.callbacks = callbacks
    }

    fun unregister() {
        callbacks = null
    }

    fun expand() {
        behavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    fun collapse() {
        behavior?.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    fun hide() {
        behavior?.run {
            isHideable = true
            state = BottomSheetBehavior.STATE_HIDDEN
        }
    }

    /** Whether the sheet's list is out of sight: only its peek shows, or nothing. */
    fun isHidden(): Boolean = behavior?.state != BottomSheetBehavior.STATE_EXPANDED

    /** The height of the sheet's part that covers the map, in pixels. */
    fun getVisibleHeight(): Int {
        val behavior = behavior ?: return 0
        return when (behavior.state) {
            BottomSheetBehavior.STATE_HIDDEN -> 0
            BottomSheetBehavior.STATE_EXPANDED -> sheet?.height ?: 0
            else -> behavior.peekHeight
        }
    }
}
