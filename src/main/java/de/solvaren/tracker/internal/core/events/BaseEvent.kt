package de.solvaren.tracker.internal.core.events

/**
 * An event the tracker records: when it was tracked, its kind and its values by name. The batch
 * events under `batch` are the ones queued and uploaded.
 */
interface BaseEvent {
    val trackedAtMs: Long
    val type: Type
    val attributes: Map<String, Any>

    enum class Type {
        Acceleration,
        AndroidActivityTransition,
        Battery,
        BeaconScan,
        Connectivity,
        Debug,
        DeviceSettings,
        Eddystone,
        GeofenceCreate,
        GeofenceTrigger,
        IBeacon,
        SDKSettings,
        ToggleStandby,
        ToggleTracking,
        Waypoint
    }
}
