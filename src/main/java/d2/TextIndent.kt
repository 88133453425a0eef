package d2

import g2.TextUnitPacker
import g2.TextUnitReader

/**
 * Both fields default to TextUnitPacker.sp(0), so none() returns an instance built from these defaults.
 */
class TextIndent(
    private val firstLine: Long = TextUnitPacker.sp(0),
    private val restLine: Long = TextUnitPacker.sp(0),
) {
    fun firstLine(): Long = firstLine

    fun restLine(): Long = restLine

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextIndent) return false
        // Fields are compared by their packed values (TextUnitReader.equal).
        if (!TextUnitReader.equal(firstLine, other.firstLine)) return false
        if (!TextUnitReader.equal(restLine, other.restLine)) return false
        return true
    }

    override fun hashCode(): Int = TextUnitReader.hash(firstLine) * 31 + TextUnitReader.hash(restLine)

    override fun toString(): String =
        "TextIndent(firstLine=" + TextUnitReader.describe(firstLine) + ", restLine=" + TextUnitReader.describe(restLine) + ")"

    companion object {
        private val NONE = TextIndent()

        fun none(): TextIndent = NONE
    }
}
