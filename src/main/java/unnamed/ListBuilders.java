package unnamed;

import java.util.Arrays;
import java.util.List;

public final class ListBuilders {
    @SafeVarargs
    public static <T> List<T> listOf(T... values) {
        return Arrays.asList(values);
    }
}
