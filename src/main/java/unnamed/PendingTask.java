package unnamed;

public abstract class PendingTask {
}
