/*
 * A point given by latitude and longitude in degrees, as Distance reads them.
 */
package geo

interface Position {
    val latitude: Double
    val longitude: Double
}
