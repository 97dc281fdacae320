package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class MainDispatcher implements DelayedExecutor {
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public TimeoutHandle invokeOnTimeout(long timeMillis, TimeoutBlock block, CoroutineContextHandle context) {
        handler.postDelayed(block, timeMillis);
        return () -> handler.removeCallbacks(block);
    }

    @Override
    public void scheduleResumeAfterDelay(long timeMillis, ResumableContinuation continuation) {
        handler.postDelayed(continuation::resume, timeMillis);
    }
}
