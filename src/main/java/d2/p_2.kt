package d2

/**
 * Any Int can be wrapped; values other than 1 to 3 print "Invalid".
 */
inline class p_2(private val mask: Int) {
    override fun toString(): String = describe(mask)

    companion object a_2 {
        private val Clip = p_2(1)
        private val Ellipsis = p_2(2)
        private val Visible = p_2(3)

        fun a(): p_2 = Clip
        fun b(): p_2 = Ellipsis
        fun c(): p_2 = Visible

        private fun describe(m: Int): String =
            when (m) {
                1 -> "Clip"
                2 -> "Ellipsis"
                3 -> "Visible"
                else -> "Invalid"
            }
    }
}
