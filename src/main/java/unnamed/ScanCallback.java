package unnamed;

public interface ScanCallback extends ScanErrorCallback {
    void onDetected(Object values);
}
