package geo

import org.junit.Assert.assertEquals
import org.junit.Test

class DistanceTest {
    @Test
    fun greatCircleDistanceInMeters() {
        // One degree of latitude is about 111.2 km; one of longitude on the 60th parallel about half of it.
        assertEquals(111_195.1, Distance.distance(SimplePosition(0.0, 0.0), SimplePosition(1.0, 0.0)), 1.0)
        assertEquals(55_597.0, Distance.distance(SimplePosition(60.0, 1.0), SimplePosition(60.0, 0.0)), 1.0)
    }
}
