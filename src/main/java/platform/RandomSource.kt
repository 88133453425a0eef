package platform

import random.PerThreadRandom
import random.SharedRandom

/**
 * Picks the random source that SharedRandom's companion shares.
 */
object RandomSource {
    fun default(): SharedRandom = PerThreadRandom()
}
