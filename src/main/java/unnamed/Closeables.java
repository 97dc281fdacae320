package unnamed;

import java.io.Closeable;

public final class Closeables {
    /** Closes after a failure; a failing close is added to that failure as suppressed. */
    public static void closeFinally(Closeable closeable, Throwable cause) {
        try {
            closeable.close();
        } catch (Throwable closeError) {
            cause.addSuppressed(closeError);
        }
    }
}
