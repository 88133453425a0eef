/*
 * Immutable pair of horizontal scale and skew for text, compared by value, with none() giving the
 * identity transform (scale 1, skew 0).
 */
package d2

class TextGeometricTransform(
    private val scaleX: Float = 1.0f,
    private val skewX: Float = 0.0f,
) {
    fun scaleX(): Float = scaleX

    fun skewX(): Float = skewX

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextGeometricTransform) return false
        return scaleX == other.scaleX && skewX == other.skewX
    }

    override fun hashCode(): Int = scaleX.hashCode() * 31 + skewX.hashCode()

    override fun toString(): String = "TextGeometricTransform(scaleX=$scaleX, skewX=$skewX)"

    companion object {
        /**
         * none() always returns this one shared instance rather than a new object.
         */
        private val NONE = TextGeometricTransform(1.0f, 0.0f)

        fun none(): TextGeometricTransform = NONE
    }
}
