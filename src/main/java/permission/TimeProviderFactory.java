/*
 * Supplies TimeProvider objects through a factory with no dependencies, so create() always returns
 * the single instance held in InstanceHolder; get() forwards to newInstance(), which calls the
 * no-argument constructor.
 */
package permission;

import app.permission.TimeProvider;
import dagger.internal.Factory;

public final class TimeProviderFactory implements Factory<TimeProvider> {

    public static TimeProviderFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static TimeProvider newInstance() {
        return new TimeProvider();
    }

    /**
     * Each get() builds a new TimeProvider; the graph scopes it.
     */
    @Override
    public TimeProvider get() {
        return newInstance();
    }

    private static final class InstanceHolder {

        /**
         * Created when InstanceHolder is first initialized, which happens on the first create()
         * call.
         */
        private static final TimeProviderFactory INSTANCE = new TimeProviderFactory();

        private InstanceHolder() {}
    }
}
