package de.solvaren.solvaren.network.models.credentials

import java.io.Serializable

/**
 * The token a sign-in returns. email may be missing from the reply.
 */
data class AccessTokenResponse(
    val tokenType: String,
    val accessToken: String,
    val email: String?
) : Serializable {

    /**
     * The Authorization header value, e.g. "Bearer abc"; null while there is no token.
     */
    val auth: String?
        get() = if (accessToken.isNullOrEmpty()) null else "$tokenType $accessToken"
}
