package unnamed;

public final class SemaphoreSupport {
    public static final int segmentSize = 16;
}
