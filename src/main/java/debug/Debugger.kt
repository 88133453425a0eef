package debug

import android.util.Log

/**
 * The tracker's log, by category.
 */
class Debugger {
    enum class Category { STATE, TRANSMISSION, TRACKER }

    fun log(category: Category, message: String) {
        Log.d("SolvaRen/$category", message)
    }
}
