package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class DefaultExecutorImpl implements DelayedExecutor {
    public static final DefaultExecutorImpl INSTANCE = new DefaultExecutorImpl();
    private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor(task -> {
        Thread thread = new Thread(task, "DefaultExecutor");
        thread.setDaemon(true);
        return thread;
    });

    @Override
    public TimeoutHandle invokeOnTimeout(long timeMillis, TimeoutBlock block, CoroutineContextHandle context) {
        ScheduledFuture<?> scheduled = scheduler.schedule(block, timeMillis, TimeUnit.MILLISECONDS);
        return () -> scheduled.cancel(false);
    }

    @Override
    public void scheduleResumeAfterDelay(long timeMillis, ResumableContinuation continuation) {
        scheduler.schedule(continuation::resume, timeMillis, TimeUnit.MILLISECONDS);
    }
}
