package unnamed;

public final class ScanCallbackAdapter {
    private final ScanCallback callback;

    public ScanCallbackAdapter(ScanCallback callback) {
        this.callback = callback;
    }

    public void deliver(Object values) {
        callback.onDetected(values);
    }
}
