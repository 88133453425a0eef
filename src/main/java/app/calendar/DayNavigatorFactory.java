package app.calendar;

public final class DayNavigatorFactory implements dagger.internal.Factory<DayNavigator> {

    public static DayNavigatorFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static DayNavigator newInstance() {
        return new DayNavigator();
    }

    /**
     * Each get() builds a new DayNavigator. Only the provider itself is shared.
     */
    @Override
    public DayNavigator get() {
        return newInstance();
    }

    /**
     * INSTANCE is created once, on the first getInstance() call.
     */
    private static final class InstanceHolder {

        private static final DayNavigatorFactory INSTANCE = new DayNavigatorFactory();

        private InstanceHolder() {}
    }
}
