package unnamed;

public interface AsyncTransform {
    ListenableResult apply(Object input);
}
