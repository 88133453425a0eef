package de.solvaren.solvaren.network.models.updates

import java.io.Serializable

/**
 * Sets the confirmed flag of the stories with the given ids.
 */
class ConfirmDay(val ids: LongArray, val confirmed: Boolean) : Serializable
