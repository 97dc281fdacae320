package unnamed;

public interface CompleteListener {
    void onComplete(PendingTask task);
}
