package unnamed;

public interface DelayedExecutor {
    /**
     * By default, timeouts go to the dispatcher chosen in MainDispatcherHolder.
     */
    default TimeoutHandle invokeOnTimeout(long timeMillis, TimeoutBlock block, CoroutineContextHandle context) {
        return MainDispatcherHolder.dispatcher.invokeOnTimeout(timeMillis, block, context);
    }

    void scheduleResumeAfterDelay(long timeMillis, ResumableContinuation continuation);
}
