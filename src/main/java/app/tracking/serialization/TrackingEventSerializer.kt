package app.tracking.serialization

import de.solvaren.tracker.internal.core.events.batch.Acceleration
import de.solvaren.tracker.internal.core.events.batch.AndroidActivityTransition
import de.solvaren.tracker.internal.core.events.batch.Battery
import de.solvaren.tracker.internal.core.events.batch.BeaconScan
import de.solvaren.tracker.internal.core.events.batch.Connectivity
import de.solvaren.tracker.internal.core.events.batch.Debug
import de.solvaren.tracker.internal.core.events.batch.DeviceSettings
import de.solvaren.tracker.internal.core.events.batch.EddystoneEvent
import de.solvaren.tracker.internal.core.events.batch.GeofenceCreate
import de.solvaren.tracker.internal.core.events.batch.GeofenceTrigger
import de.solvaren.tracker.internal.core.events.batch.IBeaconEvent
import de.solvaren.tracker.internal.core.events.batch.SDKSettings
import de.solvaren.tracker.internal.core.events.batch.ToggleStandby
import de.solvaren.tracker.internal.core.events.batch.ToggleTracking
import de.solvaren.tracker.internal.core.events.batch.Waypoint
import bf.a_2
import df.b_2
import df.e_2
import df.f_2
import events.TrackerEvent
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonElement
import kotlin.reflect.typeOf

/**
 * Open so getJson can be overridden; parseJson goes through getJson and uses the override.
 */
open class TrackingEventSerializer {
    // Registers every batch event type as a polymorphic subclass of TrackerEvent.
    private val serializersModule: e_2 = f_2().let { moduleBuilder ->
        val polymorphicBuilder = b_2(TrackerEvent::class, null)
        // Each event class is paired with the serializer found for its type; a TrackerEvent
        // subtype left out of this list is not registered.
        polymorphicBuilder.b(Acceleration::class, we.c(typeOf<Acceleration>()) as KSerializer<Acceleration>)
        polymorphicBuilder.b(AndroidActivityTransition::class, we.c(typeOf<AndroidActivityTransition>()) as KSerializer<AndroidActivityTransition>)
        polymorphicBuilder.b(Battery::class, we.c(typeOf<Battery>()) as KSerializer<Battery>)
        polymorphicBuilder.b(Connectivity::class, we.c(typeOf<Connectivity>()) as KSerializer<Connectivity>)
        polymorphicBuilder.b(Debug::class, we.c(typeOf<Debug>()) as KSerializer<Debug>)
        polymorphicBuilder.b(DeviceSettings::class, we.c(typeOf<DeviceSettings>()) as KSerializer<DeviceSettings>)
        polymorphicBuilder.b(GeofenceCreate::class, we.c(typeOf<GeofenceCreate>()) as KSerializer<GeofenceCreate>)
        polymorphicBuilder.b(GeofenceTrigger::class, we.c(typeOf<GeofenceTrigger>()) as KSerializer<GeofenceTrigger>)
        polymorphicBuilder.b(SDKSettings::class, we.c(typeOf<SDKSettings>()) as KSerializer<SDKSettings>)
        polymorphicBuilder.b(ToggleStandby::class, we.c(typeOf<ToggleStandby>()) as KSerializer<ToggleStandby>)
        polymorphicBuilder.b(ToggleTracking::class, we.c(typeOf<ToggleTracking>()) as KSerializer<ToggleTracking>)
        polymorphicBuilder.b(Waypoint::class, we.c(typeOf<Waypoint>()) as KSerializer<Waypoint>)
        polymorphicBuilder.b(IBeaconEvent::class, we.c(typeOf<IBeaconEvent>()) as KSerializer<IBeaconEvent>)
        polymorphicBuilder.b(EddystoneEvent::class, we.c(typeOf<EddystoneEvent>()) as KSerializer<EddystoneEvent>)
        polymorphicBuilder.b(BeaconScan::class, we.c(typeOf<BeaconScan>()) as KSerializer<BeaconScan>)
        // The polymorphic registrations are handed to the module builder before it builds the
        // module.
        polymorphicBuilder.a(moduleBuilder)
        moduleBuilder.f()
    }

    /**
     * Built on the first getJson call and then reused; Kotlin's default lazy synchronizes that
     * first build.
     */
    private val jsonLazy = lazy {
        bf.b {
            d(this@TrackingEventSerializer.serializersModule)
            c("type")
        }
    }

    open fun getJson(): a_2 {
        return jsonLazy.value
    }

    /**
     * Returns only the parsed JSON tree; no TrackerEvent is created here.
     */
    fun parseJson(string: String): JsonElement {
        return getJson().f(string)
    }
}
