package unnamed;

/**
 * Selects the executor that handles delays and timeouts, once, at class load.
 */
public abstract class MainDispatcherHolder {
    public static final DelayedExecutor dispatcher;

    static {
        String property = null;
        try {
            property = System.getProperty("kotlinx.coroutines.main.delay");
        }
        catch (SecurityException securityException) {
            // the property stays unset when it may not be read
        }
        DelayedExecutor selected;
        // Only a property value that parseBoolean reads as true selects the main dispatcher.
        // Unset, unreadable or any other value uses the default executor.
        if (property == null || !Boolean.parseBoolean(property)) {
            selected = DefaultExecutorImpl.INSTANCE;
        } else {
            selected = MainDispatcherLookup.dispatcher;
            if (selected == null) {
                selected = DefaultExecutorImpl.INSTANCE;
            }
        }
        dispatcher = selected;
    }
}
