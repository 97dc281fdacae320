package unnamed;

public final class CompletedFuture {
    public static final ListenableResult NULL_RESULT = new ListenableResult();

    static {
        NULL_RESULT.complete(null);
    }
}
