/*
 * Email and password; being a data class, equal fields mean equal objects.
 */
package de.solvaren.solvaren.network.models.credentials

data class UserCredentials(val email: String, val password: String)
