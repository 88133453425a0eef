package random

import java.util.Random

/**
 * A [SharedRandom] that draws its bits from the [Random] that [provideRandom] hands out.
 */
abstract class RandomBase : SharedRandom() {
    abstract fun provideRandom(): Random

    override fun nextBits(): Int = provideRandom().nextInt()
}
