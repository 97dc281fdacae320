/*
 * Completes a ListenableResult with either a value or a failure. TaggedRunnable calls set(null) on
 * it once a shutdown finishes.
 */
package unnamed;

public final class ShutdownCallback {
    private final ListenableResult future;

    public ShutdownCallback(ListenableResult future) {
        this.future = future;
    }

    public void set(Object value) {
        future.complete(value);
    }

    public void setException(Throwable failure) {
        future.completeExceptionally(failure);
    }
}
