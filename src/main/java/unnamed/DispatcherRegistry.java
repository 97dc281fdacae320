package unnamed;

public final class DispatcherRegistry {
    public static final CoroutineDispatcherBase defaultDispatcher = new CoroutineDispatcherBase();
}
