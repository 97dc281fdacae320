package unnamed;

public final class ImageStreamHolder {
    public final Object lock = new Object();
    public int pending;
    private final PosChannelHandler analyzer;

    public ImageStreamHolder(PosChannelHandler analyzer) {
        this.analyzer = analyzer;
    }

    public void dispatch(FrameReader reader) {
        CameraFrame frame = reader.acquireLatestImage();
        synchronized (lock) {
            pending--;
        }
        if (frame != null) {
            analyzer.scanImage(new ScanRequest(frame));
        }
    }
}
