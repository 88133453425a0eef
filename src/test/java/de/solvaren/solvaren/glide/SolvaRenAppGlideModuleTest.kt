/*
 * Checks that the Glide instance for the app context has the options the app's Glide module
 * applies, by reading its log level from the package-private GlideContext through reflection.
 */
package de.solvaren.solvaren.glide

import android.util.Log
import androidx.test.core.app.ApplicationProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SolvaRenAppGlideModuleTest {
    @Test
    fun glideTakesTheModulesOptions() {
        val glide = Glide.get(ApplicationProvider.getApplicationContext())
        // Glide keeps its options in a package-private GlideContext; Log.INFO unless the module's applyOptions ran.
        val glideContext = Glide::class.java.getDeclaredMethod("getGlideContext").apply { isAccessible = true }
            .invoke(glide) as GlideContext
        assertEquals(Log.ERROR, glideContext.logLevel)
    }
}
