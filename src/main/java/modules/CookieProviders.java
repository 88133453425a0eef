/*
 * Supplies the WebView cookie store through CookieManager.getInstance(), the platform's
 * process-wide instance. Every get() yields the same store, and cookie changes are seen by all web
 * views.
 */
package modules;

import android.webkit.CookieManager;
import dagger.internal.Factory;

/**
 * The web views' cookie store.
 */
public final class CookieProviders implements Factory<CookieManager> {
    private final ApplicationModule module;

    private CookieProviders(final ApplicationModule module) {
        this.module = module;
    }

    public static CookieProviders provideCookieManager(final ApplicationModule module) {
        return new CookieProviders(module);
    }

    @Override
    public CookieManager get() {
        return CookieManager.getInstance();
    }
}
