/*
 * Inline wrapper over an Int code in which 1, 2 and 3 stand for clip, ellipsis and visible. The
 * companion hands out one shared value per code, and toString maps the code back to its name.
 */
package d2

/**
 * Any Int can be wrapped; values other than 1 to 3 print "Invalid".
 */
inline class TextOverflow(private val mask: Int) {
    override fun toString(): String = describe(mask)

    companion object {
        private val Clip = TextOverflow(1)
        private val Ellipsis = TextOverflow(2)
        private val Visible = TextOverflow(3)

        fun clip(): TextOverflow = Clip
        fun ellipsis(): TextOverflow = Ellipsis
        fun visible(): TextOverflow = Visible

        private fun describe(m: Int): String =
            when (m) {
                1 -> "Clip"
                2 -> "Ellipsis"
                3 -> "Visible"
                else -> "Invalid"
            }
    }
}
