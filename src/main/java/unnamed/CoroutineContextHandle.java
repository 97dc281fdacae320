package unnamed;

public interface CoroutineContextHandle {
}
