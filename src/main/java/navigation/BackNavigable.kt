package navigation

/**
 * A screen of the home activity that gets the first chance at Back: when [canHandleBack] is true,
 * the activity calls [onBackHandled] instead of popping or finishing. [keepsBackButton] keeps the
 * up arrow on the root screen.
 */
interface BackNavigable {
    fun canHandleBack(): Boolean
    fun onBackHandled()
    fun keepsBackButton(): Boolean
}
