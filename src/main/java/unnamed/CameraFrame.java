package unnamed;

import android.media.Image;

public final class CameraFrame {
    private final Image image;
    private final FrameMetadata metadata;
    public int closeCount;

    public CameraFrame(Image image, FrameMetadata metadata) {
        this.image = image;
        this.metadata = metadata;
    }

    public FrameMetadata getMetadata() {
        return metadata;
    }

    public Image getImage() {
        return image;
    }

    public void close() {
        closeCount++;
        if (image != null) {
            image.close();
        }
    }
}
