/*
 * Supplies the preferences file named after the package plus "_preferences", opened in private
 * mode. The platform keeps one SharedPreferences object per name, so every get() returns the same
 * store, shared by all holders.
 */
package modules;

import android.content.Context;
import android.content.SharedPreferences;
import dagger.internal.Factory;

/**
 * The app's default shared preferences.
 */
public final class PreferencesProviders implements Factory<SharedPreferences> {
    private final ApplicationModule module;

    private PreferencesProviders(final ApplicationModule module) {
        this.module = module;
    }

    public static PreferencesProviders providePreferences(final ApplicationModule module) {
        return new PreferencesProviders(module);
    }

    @Override
    public SharedPreferences get() {
        return module.getApplication().getSharedPreferences(module.getApplication().getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }
}
