package unnamed;

public class FrameMetadata {
    private final int rotationDegrees;

    public FrameMetadata(int rotationDegrees) {
        this.rotationDegrees = rotationDegrees;
    }

    public int getRotationDegrees() {
        return rotationDegrees;
    }
}
