package app.push

/** PushTokenRegistrar's name for the device-token work. */
typealias DeviceTokenWorkManager = devicetokenwork.DeviceTokenWorkManager
