package unnamed;

public interface ImageAvailableListener {
    void onImageAvailable(FrameReader reader);
}
