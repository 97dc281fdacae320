package unnamed;

import android.database.Cursor;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Reads nullable column values, caching each cursor's column indices.
 */
public abstract class CursorColumnReader {
    /**
     * Weak keys let a cursor's cached indices be dropped once the cursor itself is unreachable.
     */
    public static final WeakHashMap columnCache = new WeakHashMap<>();

    public static int getColumnIndex(Cursor cursor, String column) {
        Map indices;
        // Only the lookup or creation of the per-cursor map happens under the lock.
        synchronized (columnCache) {
            Object cached = columnCache.get(cursor);
            if (cached == null) {
                cached = new LinkedHashMap<>();
                columnCache.put(cursor, cached);
            }
            indices = (Map) cached;
        }
        Object index = indices.get(column);
        // A missing column is cached as well, as -1, so it is not looked up again.
        if (index == null) {
            index = cursor.getColumnIndex(column);
            indices.put(column, index);
        }
        return ((Number) index).intValue();
    }

    // a missing column or a failed read yields null
    public static Integer getIntOrNull(Cursor cursor, String column) {
        cursor.getClass();
        int index = getColumnIndex(cursor, column);
        Object value = null;
        // A negative index means no such column, and the result stays null.
        if (index >= 0) {
            Object read;
            try {
                read = cursor.getInt(index);
            } catch (Throwable e) {
                read = new FailureResult(e);
            }
            if (!(read instanceof FailureResult)) {
                value = read;
            }
        }
        return (Integer) value;
    }

    /**
     * Same rules as getIntOrNull, for long values.
     */
    public static Long getLongOrNull(Cursor cursor, String column) {
        cursor.getClass();
        int index = getColumnIndex(cursor, column);
        Object value = null;
        if (index >= 0) {
            Object read;
            try {
                read = cursor.getLong(index);
            } catch (Throwable e) {
                read = new FailureResult(e);
            }
            if (!(read instanceof FailureResult)) {
                value = read;
            }
        }
        return (Long) value;
    }

    /**
     * Same rules as getIntOrNull, for string values.
     */
    public static String getStringOrNull(Cursor cursor, String column) {
        cursor.getClass();
        int index = getColumnIndex(cursor, column);
        Object value = null;
        if (index >= 0) {
            Object read;
            try {
                read = cursor.getString(index);
            } catch (Throwable e) {
                read = new FailureResult(e);
            }
            if (!(read instanceof FailureResult)) {
                value = read;
            }
        }
        return (String) value;
    }
}
