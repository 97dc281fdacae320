package unnamed;

public interface FutureResolver {
    Object shutdown(ShutdownCallback completer);
}
