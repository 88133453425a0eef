/*
 * A Position with a time value attached, stored as a Long.
 */
package geo

interface TimedPosition: Position {
    val timeMillis: Long
}
