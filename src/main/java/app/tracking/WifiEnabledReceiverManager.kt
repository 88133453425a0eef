package app.tracking

/** The WifiEnabledReceiverManager name of the DI graph's WifiManagerWrapper. */
typealias WifiEnabledReceiverManager = core.WifiManagerWrapper
