package unnamed;

public final class CaptureResultImpl extends FrameMetadata {
    public final CaptureState captureState;

    public CaptureResultImpl(int rotationDegrees, CaptureState captureState) {
        super(rotationDegrees);
        this.captureState = captureState;
    }
}
