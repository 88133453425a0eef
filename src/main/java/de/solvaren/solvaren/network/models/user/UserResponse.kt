/*
 * Serializable wrapper that nests exactly one Deletion under its data property.
 */
package de.solvaren.solvaren.network.models.user

import java.io.Serializable

data class UserResponse(val data: Deletion): Serializable {

    companion object {
        private const val serialVersionUID = -2150112466845810919L
    }
}
