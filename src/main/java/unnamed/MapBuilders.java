package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MapBuilders {
    public static Map<String, Object> mapOf(NamedValue[] values) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (NamedValue value : values) {
            map.put(value.name, value.value);
        }
        return map;
    }
}
