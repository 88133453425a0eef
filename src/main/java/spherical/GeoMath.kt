package spherical

import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Haversine helpers on the unit sphere; every angle is in radians.
 */
object GeoMath {
    private fun hav(x: Double): Double = sin(x * 0.5).let { it * it }

    /** Haversine of the central angle between (lat1, lng1) and (lat2, lng1 + dLng). */
    fun haversine(lat1: Double, lat2: Double, dLng: Double): Double =
        hav(lat1 - lat2) + hav(dLng) * cos(lat1) * cos(lat2)

    /** The central angle whose haversine is [h]. */
    fun angleFromHaversine(h: Double): Double = 2 * asin(sqrt(h))
}
