package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

public final class CameraRuntime {
    public final CoroutineJob pendingWork = new CoroutineJob();
    public final LazyHolder rotationProvider;
    public final CameraRepository cameraRepository = new CameraRepository();
    public final Executor executor;

    public CameraRuntime(Context context, Executor executor) {
        rotationProvider = new LazyHolder(() -> new RotationProvider(context));
        this.executor = executor;
    }

    public ListenableResult shutdown() {
        return FutureAdapter.getFuture(new PosChannelHandler(7, this));
    }
}
