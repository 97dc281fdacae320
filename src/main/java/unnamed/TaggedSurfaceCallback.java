/*
 * Runs as a plain Runnable that ignores its kind tag and releases the Surface stored as target.
 */
package unnamed;

import android.view.Surface;

public final class TaggedSurfaceCallback implements Runnable {
    public final int kind;
    public final Object target;

    public TaggedSurfaceCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        // Kind 1: the camera let the surface go.
        ((Surface) target).release();
    }
}
