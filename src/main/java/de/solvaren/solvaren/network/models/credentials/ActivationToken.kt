package de.solvaren.solvaren.network.models.credentials

/**
 * The token of an activation link, sent to exchange it for an access token.
 */
data class ActivationToken(val token: String)
