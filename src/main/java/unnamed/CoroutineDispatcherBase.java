package unnamed;

public class CoroutineDispatcherBase {
}
