package unnamed;

public interface ScanErrorCallback {
    void onError(String message);
}
