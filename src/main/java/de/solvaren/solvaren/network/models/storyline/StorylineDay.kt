/*
 * Holds one day's storyline together with its mode and purpose lists, and throws at construction
 * when any of the three lists is null.
 */
package de.solvaren.solvaren.network.models.storyline

import de.solvaren.solvaren.network.models.commons.Mode
import de.solvaren.solvaren.network.models.commons.Purpose

data class StorylineDay(
    private val modes: List<Mode>?,
    private val purposes: List<Purpose>?,
    val storyline: List<Story>?
) {
    init {
        validate()
    }

    // Fails fast when any of the lists is missing.
    private fun validate() {
        // Checked in the order modes, purposes, storyline, so only the first null list is
        // reported.
        if (modes == null) {
            throwNullPointerException("modes")
        } else if (purposes == null) {
            throwNullPointerException("purposes")
        } else if (storyline == null) {
            throwNullPointerException("storyline")
        }
    }

    private fun throwNullPointerException(name: String) {
        // The message uses the field name, for example "modes are null".
        throw NullPointerException("$name are null")
    }
}
