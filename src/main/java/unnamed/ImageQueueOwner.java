package unnamed;

public final class ImageQueueOwner {
}
