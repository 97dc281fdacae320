/*
 * Runs the failure path of one frame scan. The frame is first released through
 * BarcodeScanSession.releaseFrame with the closed flag, result holder and request. The exception
 * then goes to a PosChannelHandler built over the session's callback.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ScanFailureHandler implements FailureListener {
    private final BarcodeScanSession session;
    private final AtomicBoolean closed;
    private final ResultHolder holder;
    private final ScanRequest request;

    public ScanFailureHandler(BarcodeScanSession session, AtomicBoolean closed, ResultHolder holder, ScanRequest request) {
        this.session = session;
        this.closed = closed;
        this.holder = holder;
        this.request = request;
    }

    @Override
    public void onFailure(Exception e) {
        // The release comes before the report. The frame is therefore given back even if reporting
        // the error throws.
        BarcodeScanSession.releaseFrame(closed, holder, request);
        new PosChannelHandler(13, session.callback).onFailure(e);
    }
}
