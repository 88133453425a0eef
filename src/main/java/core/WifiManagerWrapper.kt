package core

/** The DI graph's name for the Wi-Fi receiver. */
typealias WifiManagerWrapper = app.tracking.WifiEnabledReceiverManager
