package unnamed;

public final class QueueLock {
}
