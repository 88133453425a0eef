package g2

/**
 * Reads a text size packed into a Long by [TextUnitPacker]: the unit in the high 32 bits (1 sp, 2 em, else unspecified),
 * the value's float bits in the low 32.
 */
object TextUnitReader {
    fun equal(first: Long, second: Long): Boolean = first == second

    fun hash(packed: Long): Int = packed.hashCode()

    fun describe(packed: Long): String {
        val value = Float.fromBits(packed.toInt())
        return when (packed ushr 32) {
            1L -> "$value.sp"
            2L -> "$value.em"
            else -> "Unspecified"
        }
    }
}
