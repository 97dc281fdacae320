package unnamed;

import android.util.Size;

public final class CameraHandle {
    private final CameraControlHandle control;
    public final Size resolution;
    public final FrameReader frameReader;

    public CameraHandle(CameraControlHandle control, Size resolution, FrameReader frameReader) {
        this.control = control;
        this.resolution = resolution;
        this.frameReader = frameReader;
    }

    public CameraControlHandle getCameraControl() {
        return control;
    }
}
