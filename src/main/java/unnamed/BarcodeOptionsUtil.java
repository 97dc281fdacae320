package unnamed;

import com.google.android.gms.internal.mlkit_vision_barcode.zzfa;
import com.google.android.gms.internal.mlkit_vision_barcode.zzfe;

import java.util.Collections;
import java.util.HashMap;

public abstract class BarcodeOptionsUtil {
    /**
     * Wraps value in an options object, adds it to builder and returns the built result.
     */
    public static EncodedOptions buildRequest(int value, ChannelCall builder) {
        zzfa options = new zzfa();
        options.zza(value);
        builder.put(options.zzb());
        return builder.build();
    }

    public static void putAnnotation(zzfe key, HashMap properties, zzfe value, HashMap propertiesToCopy) {
        // Keys the map by the annotation type of key, not by key itself.
        properties.put(key.annotationType(), value);
        Collections.unmodifiableMap(new HashMap<>(propertiesToCopy));
    }
}
