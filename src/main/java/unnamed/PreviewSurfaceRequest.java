package unnamed;

import android.util.Size;
import android.view.Surface;

import java.util.concurrent.Executor;

public final class PreviewSurfaceRequest {
    public final Size resolution;
    public Surface surface;
    private Executor executor;
    private TaggedSurfaceCallback onReleased;

    public PreviewSurfaceRequest(Size resolution) {
        this.resolution = resolution;
    }

    public synchronized void provideSurface(Surface surface, Executor executor, TaggedSurfaceCallback onReleased) {
        this.surface = surface;
        this.executor = executor;
        this.onReleased = onReleased;
    }

    public synchronized void close() {
        if (onReleased != null) {
            executor.execute(onReleased);
            onReleased = null;
        }
    }
}
