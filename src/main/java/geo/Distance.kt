/*
 * Computes the distance in meters between two positions, treating Earth as a sphere: distance
 * converts both points from degrees to radians, centralAngle turns them into the angle between
 * them through GeoMath, and distanceMeters multiplies that angle by a fixed radius.
 */
package geo

import spherical.GeoMath

/**
 * This class contains a method to compute the distance in meters between 2 objects of type Position.
 */
class Distance {
    companion object {
        private fun centralAngle(latitude1: Double, longitude1: Double, latitude2: Double, longitude2: Double): Double {
            val haversine = GeoMath.haversine(latitude1, latitude2, longitude1 - longitude2)
            return GeoMath.angleFromHaversine(haversine)
        }

        private fun <T : Position> angleBetween(position1: T, position2: T): Double {
            return centralAngle(
                    Math.toRadians(position1.latitude), Math.toRadians(position1.longitude),
                    Math.toRadians(position2.latitude), Math.toRadians(position2.longitude))
        }

        private fun <T : Position> distanceMeters(position1: T, position2: T): Double {
            return earthRadiusMeters * angleBetween(position1, position2)
        }

        fun<T : Position> distance(from: T, to: T): Double {
            return distanceMeters(from, to)
        }

        /**
         * Radius in meters of the spherical Earth, so a central angle of 0.001 radians maps to
         * about 6371 m.
         */
        private const val earthRadiusMeters = 6371009.0
    }
}
