package stations

import android.content.res.Resources
import storage.SessionStore

/**
 * The device's side of a station correction: the language of the app's resources, which the
 * backend answers in.
 */
class LocalStore(
    private val resources: Resources,
    session: SessionStore
) {
    fun language(): String = resources.configuration.locales[0].toLanguageTag()
}
