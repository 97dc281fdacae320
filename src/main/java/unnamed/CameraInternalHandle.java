package unnamed;

/** A camera the runtime can release; the device completes `released` once it has closed. */
public class CameraInternalHandle {
    public final ListenableResult released = new ListenableResult();

    public ListenableResult release() {
        return released;
    }
}
