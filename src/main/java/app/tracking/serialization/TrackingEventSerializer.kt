/*
 * Decodes tracking events as JSON through one polymorphic configuration. Every batch event type is
 * registered as a subclass of TrackerEvent, and the "type" field of each object picks which one.
 * The Json instance is built lazily on the first getJson call and then reused. parseJson always
 * goes through getJson, so a subclass that overrides getJson also changes parsing.
 */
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
import events.TrackerEvent
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import kotlinx.serialization.serializer
import kotlin.reflect.typeOf

open class TrackingEventSerializer {
    // Registers every batch event type as a polymorphic subclass of TrackerEvent.
    private val serializersModule: SerializersModule = SerializersModule {
      polymorphic(TrackerEvent::class) {
        // serializer(typeOf) returns an untyped KSerializer, so each entry is cast to its class's
        // serializer type to satisfy subclass.
        subclass(Acceleration::class, serializer(typeOf<Acceleration>()) as KSerializer<Acceleration>)
        subclass(AndroidActivityTransition::class, serializer(typeOf<AndroidActivityTransition>()) as KSerializer<AndroidActivityTransition>)
        subclass(Battery::class, serializer(typeOf<Battery>()) as KSerializer<Battery>)
        subclass(Connectivity::class, serializer(typeOf<Connectivity>()) as KSerializer<Connectivity>)
        subclass(Debug::class, serializer(typeOf<Debug>()) as KSerializer<Debug>)
        subclass(DeviceSettings::class, serializer(typeOf<DeviceSettings>()) as KSerializer<DeviceSettings>)
        subclass(GeofenceCreate::class, serializer(typeOf<GeofenceCreate>()) as KSerializer<GeofenceCreate>)
        subclass(GeofenceTrigger::class, serializer(typeOf<GeofenceTrigger>()) as KSerializer<GeofenceTrigger>)
        subclass(SDKSettings::class, serializer(typeOf<SDKSettings>()) as KSerializer<SDKSettings>)
        subclass(ToggleStandby::class, serializer(typeOf<ToggleStandby>()) as KSerializer<ToggleStandby>)
        subclass(ToggleTracking::class, serializer(typeOf<ToggleTracking>()) as KSerializer<ToggleTracking>)
        subclass(Waypoint::class, serializer(typeOf<Waypoint>()) as KSerializer<Waypoint>)
        subclass(IBeaconEvent::class, serializer(typeOf<IBeaconEvent>()) as KSerializer<IBeaconEvent>)
        subclass(EddystoneEvent::class, serializer(typeOf<EddystoneEvent>()) as KSerializer<EddystoneEvent>)
        subclass(BeaconScan::class, serializer(typeOf<BeaconScan>()) as KSerializer<BeaconScan>)
      }
    }

    /**
     * Built once, on first use, and shared by all later calls to getJson and parseJson.
     */
    private val jsonLazy = lazy {
        Json {
            serializersModule = this@TrackingEventSerializer.serializersModule
            // The object key "type" carries the subclass name during polymorphic encoding and
            // decoding.
            classDiscriminator = "type"
        }
    }

    /**
     * Open so that a subclass can supply a differently configured Json.
     */
    open fun getJson(): Json {
        return jsonLazy.value
    }

    fun parseJson(string: String): JsonElement {
        // Gives a generic JsonElement tree and does not pick a TrackerEvent subclass; it throws on
        // malformed input.
        return getJson().parseToJsonElement(string)
    }
}
