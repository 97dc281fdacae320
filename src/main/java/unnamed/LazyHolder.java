package unnamed;

import java.util.function.Supplier;

public final class LazyHolder {
    private Supplier<Object> factory;
    private Object value;

    public LazyHolder(Supplier<Object> factory) {
        this.factory = factory;
    }

    public synchronized boolean isInitialized() {
        return factory == null;
    }

    public synchronized Object getValue() {
        if (factory != null) {
            value = factory.get();
            factory = null;
        }
        return value;
    }
}
