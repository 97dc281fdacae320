package unnamed;

public final class ImageAnalyzer {
    public final FrameBuffer buffer;

    public ImageAnalyzer(FrameReader reader, ImageQueueOwner owner) {
        buffer = new FrameBuffer(owner);
        reader.setListener(new PosChannelHandler(16, this));
    }
}
