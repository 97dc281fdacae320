/*
 * Pairs a camera frame with the metadata read from it at construction; close() closes that frame.
 */
package unnamed;

public final class ScanRequest {
    public final FrameMetadata metadata;
    public final CameraFrame imageSource;

    public ScanRequest(CameraFrame frame) {
        metadata = frame.getMetadata();
        imageSource = frame;
    }

    public void close() {
        imageSource.close();
    }
}
