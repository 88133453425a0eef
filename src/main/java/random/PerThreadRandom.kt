package random

import java.util.Random

/**
 * Random source that keeps a separate instance of [Random] for each thread.
 */
public class PerThreadRandom : RandomBase() {
    private val storage = ThreadLocalStorage()

    /**
     * Fetched on every call, so each calling thread gets its own instance.
     */
    override fun provideRandom(): Random = storage.get()
}
