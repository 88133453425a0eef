package de.solvaren.solvaren.network.models.credentials

/**
 * The push (FCM) token of this device.
 */
data class DeviceToken(val token: String)
