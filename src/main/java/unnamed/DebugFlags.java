package unnamed;

import android.util.Log;

public final class DebugFlags {
    public static boolean isLoggingEnabled() {
        return Log.isLoggable("CXCP", Log.DEBUG);
    }
}
