package unnamed;

public interface ResumableContinuation {
    void resume();
}
