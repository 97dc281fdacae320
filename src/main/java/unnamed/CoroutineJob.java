package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;

public final class CoroutineJob {
    private final List<Mapper> handlers = new ArrayList<>();
    private boolean ended;
    private Throwable cause;

    /** Runs the handler with the cause (null when completed) when the job ends, at once if it has. */
    public void invokeOnCompletion(Mapper handler) {
        synchronized (this) {
            if (!ended) {
                handlers.add(handler);
                return;
            }
        }
        handler.map(cause);
    }

    public void complete() {
        end(null);
    }

    public void cancel() {
        end(new CancellationException("Job was cancelled"));
    }

    public void completeExceptionally(Throwable failure) {
        end(failure);
    }

    private void end(Throwable failure) {
        List<Mapper> toRun;
        synchronized (this) {
            if (ended) {
                return;
            }
            ended = true;
            cause = failure;
            toRun = new ArrayList<>(handlers);
            handlers.clear();
        }
        toRun.forEach(handler -> handler.map(failure));
    }
}
