package app.calendar;

public final class ParserProvider implements pd.a_2<Parser> {

    public static ParserProvider getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static Parser createParser() {
        return new Parser();
    }

    /**
     * Each get() builds a new Parser. Only the provider itself is shared.
     */
    @Override
    public Parser get() {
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
