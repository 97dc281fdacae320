package unnamed;

import java.util.ArrayDeque;

public final class FrameReader {
    private final ArrayDeque<CameraFrame> frames = new ArrayDeque<>();
    private ImageAvailableListener listener;
    private boolean closed;

    public void setListener(ImageAvailableListener listener) {
        this.listener = listener;
    }

    public void put(CameraFrame frame) {
        synchronized (this) {
            frames.addLast(frame);
        }
        if (listener != null) {
            listener.onImageAvailable(this);
        }
    }

    /** The newest frame, or null; older frames are closed. */
    public synchronized CameraFrame acquireLatestImage() {
        if (closed) {
            throw new IllegalStateException("FrameReader is closed");
        }
        CameraFrame latest = frames.pollLast();
        while (!frames.isEmpty()) {
            frames.poll().close();
        }
        return latest;
    }

    public synchronized void close() {
        closed = true;
    }
}
