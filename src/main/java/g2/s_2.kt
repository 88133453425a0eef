package g2

/**
 * Reads a text size packed into a Long by [t_2]: the unit in the high 32 bits (1 sp, 2 em, else unspecified),
 * the value's float bits in the low 32.
 */
object s_2 {
    fun e(a: Long, b: Long): Boolean = a == b

    fun i(packed: Long): Int = packed.hashCode()

    fun j(packed: Long): String {
        val value = Float.fromBits(packed.toInt())
        return when (packed ushr 32) {
            1L -> "$value.sp"
            2L -> "$value.em"
            else -> "Unspecified"
        }
    }
}
