package g2

/**
 * Packs a text size in sp the way [TextUnitReader] reads it.
 */
object TextUnitPacker {
    fun sp(value: Int): Long = (1L shl 32) or (value.toFloat().toRawBits().toLong() and 0xFFFFFFFFL)
}
