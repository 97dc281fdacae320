package unnamed;

public interface KeyEventCallback {
    void onHandled(boolean handled);
}
