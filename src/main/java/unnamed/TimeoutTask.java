/*
 * Runs as a Runnable that ignores its kind tag and clears detectionPaused on the
 * BarcodeScanSession target, so the next frame is scanned again.
 */
package unnamed;

public final class TimeoutTask implements Runnable {
    public final int kind;
    public final Object target;

    public TimeoutTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        // Kind 15: the detection pause of a NORMAL scan session is over.
        ((BarcodeScanSession) target).detectionPaused = false;
    }
}
