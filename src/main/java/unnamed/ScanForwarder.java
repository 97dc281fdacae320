package unnamed;

import com.google.mlkit.vision.common.InputImage;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ScanForwarder {
    /**
     * Runs the success path of one frame scan. deliver reports the detected values to the session
     * callback and then releases the frame through BarcodeScanSession.releaseFrame.
     */
    private final BarcodeScanSession session;
    private final ScanRequest request;
    private final AtomicBoolean closed;
    private final ResultHolder holder;

    public ScanForwarder(BarcodeScanSession session, ScanRequest request, InputImage inputImage, AtomicBoolean closed,
            ResultHolder holder) {
        this.session = session;
        this.request = request;
        this.closed = closed;
        this.holder = holder;
    }

    public void deliver(Object values) {
        // Detections are delivered before the frame is released. A callback that throws therefore
        // leaves the frame unreleased.
        session.callback.onDetected(values);
        BarcodeScanSession.releaseFrame(closed, holder, request);
    }
}
