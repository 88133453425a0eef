/*
 * Immutable value type for a position; the secondary constructor copies any Position into one.
 */
package geo

data class SimplePosition(override val latitude: Double, override val longitude: Double) : Position {
    constructor(point: Position) : this(point.latitude, point.longitude)

    override fun toString(): String = "Position(latitude=$latitude, longitude=$longitude)"
}
