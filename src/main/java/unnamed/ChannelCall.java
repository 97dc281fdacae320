package unnamed;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * A channel call (method and arguments), also used as the builder of EncodedOptions, with the
 * method as the options' name and the arguments as their properties.
 */
public final class ChannelCall {
    public final Object method;
    private final Map<Object, Object> arguments;

    public ChannelCall(Object method, Map<Object, Object> arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    public Object argument(String key) {
        return arguments.get(key);
    }

    public ChannelCall put(Annotation property) {
        arguments.put(property.annotationType(), property);
        return this;
    }

    public EncodedOptions build() {
        return new EncodedOptions((String) method, Collections.unmodifiableMap(new HashMap<>(arguments)));
    }
}
