package unnamed;

import java.util.Map;

public final class EncodedOptions {
    public final String name;
    public final Map<Object, Object> properties;

    public EncodedOptions(String name, Map<Object, Object> properties) {
        this.name = name;
        this.properties = properties;
    }
}
