package unnamed;

public final class MainDispatcherLookup {
    public static final MainDispatcher dispatcher = new MainDispatcher();
}
