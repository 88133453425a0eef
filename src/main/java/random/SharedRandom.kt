package random

import java.io.Serializable
import platform.RandomSource

/**
 * Base random source. Its companion delegates to a shared default instance.
 */
abstract class SharedRandom {
    abstract fun nextBits(): Int

    companion object Default : SharedRandom(), Serializable {
        private val shared: SharedRandom = RandomSource.default()

        /**
         * Serializes a marker instead of the companion's state.
         */
        private fun writeReplace(): Any = SerializedDefault
        override fun nextBits(): Int = shared.nextBits()

        /** Maintain the singleton pattern upon deserialization. **/
        private object SerializedDefault : Serializable {
            private const val serialVersionUID: Long = 0L

            // Returns the existing Default, so deserializing never creates a second instance.
            private fun readResolve(): Any = Default
        }
    }
}
