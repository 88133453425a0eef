package app.ui

/**
 * A screen that handles Back itself before its host does: while [canDismiss] is true, Back calls
 * [refreshDate] instead of leaving.
 */
interface StorylineHost : navigation.BackNavigable {
    fun canDismiss(): Boolean
    fun refreshDate()

    override fun canHandleBack(): Boolean = canDismiss()
    override fun onBackHandled() = refreshDate()
    override fun keepsBackButton(): Boolean = false
}
