package unnamed;

import java.lang.annotation.Annotation;
import java.util.HashMap;

public final class EncoderUtil {
    public static ChannelCall withProperty(Class<? extends Annotation> type, Annotation property) {
        return new ChannelCall(type.getSimpleName(), new HashMap<>()).put(property);
    }

    public static EncodedOptions buildDescriptor(ChannelCall builder) {
        return builder.build();
    }

    public static RuntimeException missingEncoder(Object value) {
        return new IllegalArgumentException("No encoder for " + value.getClass().getName());
    }
}
