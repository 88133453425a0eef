package random

import java.util.Random

/**
 * Holds one [Random] for each thread, made on the thread's first get().
 */
class ThreadLocalStorage : ThreadLocal<Random>() {
    override fun initialValue(): Random = Random()
}
