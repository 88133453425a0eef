package g2

/**
 * Packs a text size in sp the way [s_2] reads it.
 */
object t_2 {
    fun d(value: Int): Long = (1L shl 32) or (value.toFloat().toRawBits().toLong() and 0xFFFFFFFFL)
}
