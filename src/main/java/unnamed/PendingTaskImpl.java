package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * A task that ends once with a result, an exception or a cancellation. Each listener runs once on
 * its executor: when the task ends, or at once if it already has.
 */
public final class PendingTaskImpl extends PendingTask {
    private final List<Runnable> waiting = new ArrayList<>();
    private boolean ended;
    public Object result;
    public Exception exception;
    public boolean canceled;

    public PendingTaskImpl addSuccessListener(Executor executor, SuccessListener listener) {
        return whenEnded(executor, () -> {
            if (exception == null && !canceled) {
                listener.forwardResult(result);
            }
        });
    }

    public PendingTaskImpl addFailureListener(Executor executor, FailureListener listener) {
        return whenEnded(executor, () -> {
            if (exception != null) {
                listener.onFailure(exception);
            }
        });
    }

    public PendingTaskImpl addCanceledListener(Executor executor, Runnable listener) {
        return whenEnded(executor, () -> {
            if (canceled) {
                listener.run();
            }
        });
    }

    public PendingTaskImpl addCompleteListener(Executor executor, CompleteListener listener) {
        return whenEnded(executor, () -> listener.onComplete(this));
    }

    public synchronized void setResult(Object value) {
        result = value;
        end();
    }

    public synchronized void setException(Exception e) {
        exception = e;
        end();
    }

    public synchronized void cancel() {
        canceled = true;
        end();
    }

    private synchronized PendingTaskImpl whenEnded(Executor executor, Runnable listener) {
        Runnable posted = () -> executor.execute(listener);
        if (ended) {
            posted.run();
        } else {
            waiting.add(posted);
        }
        return this;
    }

    private void end() {
        ended = true;
        waiting.forEach(Runnable::run);
        waiting.clear();
    }
}
