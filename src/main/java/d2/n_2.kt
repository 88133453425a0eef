package d2

/**
 * Value holder whose equals, hashCode and toString compare and print only scaleX and skewX.
 */
class n_2(
    private val scaleX: Float = 1.0f,
    private val skewX: Float = 0.0f,
) {
    fun b(): Float = scaleX

    fun c(): Float = skewX

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is n_2) return false
        return scaleX == other.scaleX && skewX == other.skewX
    }

    override fun hashCode(): Int = scaleX.hashCode() * 31 + skewX.hashCode()

    override fun toString(): String = "TextGeometricTransform(scaleX=$scaleX, skewX=$skewX)"

    companion object a_2 {
        /**
         * One shared default instance with scaleX 1 and skewX 0.
         */
        private val d = n_2(1.0f, 0.0f)

        fun a(): n_2 = d
    }
}
