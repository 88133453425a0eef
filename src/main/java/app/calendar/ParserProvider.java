package app.calendar;

public final class ParserProvider implements dagger.internal.Factory<DayNavigator> {

    public static ParserProvider getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static DayNavigator createParser() {
        return new DayNavigator();
    }

    /**
     * Each get() builds a new DayNavigator. Only the provider itself is shared.
     */
    @Override
    public DayNavigator get() {
        return createParser();
    }

    /**
     * INSTANCE is created once, on the first getInstance() call.
     */
    private static final class InstanceHolder {

        private static final ParserProvider INSTANCE = new ParserProvider();

        private InstanceHolder() {}
    }
}
