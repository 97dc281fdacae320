package unnamed;

import java.util.ArrayDeque;

public final class FrameBuffer {
    public final Object lock = new Object();
    /** Newest first. */
    public final ArrayDeque<CameraFrame> frames = new ArrayDeque<>();
    public final ImageQueueOwner owner;

    public FrameBuffer(ImageQueueOwner owner) {
        this.owner = owner;
    }

    public CameraFrame pollOldest() {
        return frames.pollLast();
    }
}
