package unnamed;

public interface MethodResultSink {
    void success(Object result);

    void notImplemented();
}
