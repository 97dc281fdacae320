package unnamed;

public final class CameraControlImpl implements CameraControlHandle {
    public float zoomRatio = 1.0F;

    public void applyZoomRatio(float ratio) {
        zoomRatio = ratio;
    }
}
