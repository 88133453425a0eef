package d2

import g2.s_2
import g2.t_2

/**
 * Both fields default to t_2.d(0), so a() returns an instance built from these defaults.
 */
class o_2(
    private val firstLine: Long = t_2.d(0),
    private val restLine: Long = t_2.d(0),
) {
    fun b(): Long = firstLine

    fun c(): Long = restLine

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is o_2) return false
        // Fields are compared with s_2.e rather than raw Long equality.
        if (!s_2.e(firstLine, other.firstLine)) return false
        if (!s_2.e(restLine, other.restLine)) return false
        return true
    }

    override fun hashCode(): Int = s_2.i(firstLine) * 31 + s_2.i(restLine)

    override fun toString(): String =
        "TextIndent(firstLine=" + s_2.j(firstLine) + ", restLine=" + s_2.j(restLine) + ")"

    companion object a_2 {
        private val d = o_2()

        fun a(): o_2 = d
    }
}
