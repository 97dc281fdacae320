package unnamed;

public final class FutureAdapter {
    public static ListenableResult getFuture(FutureResolver resolver) {
        ListenableResult future = new ListenableResult();
        resolver.shutdown(new ShutdownCallback(future));
        return future;
    }
}
