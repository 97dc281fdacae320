package unnamed;

import java.util.ArrayList;

public final class NonNullLists {
    @SafeVarargs
    public static <T> ArrayList<T> listOfNotNull(T... values) {
        ArrayList<T> list = new ArrayList<>();
        for (T value : values) {
            if (value != null) {
                list.add(value);
            }
        }
        return list;
    }
}
