/*
 * Adapts a Flutter SurfaceProducer cleanup callback. The kind tag is stored, but onSurfaceCleanup
 * always casts target to PreviewSurfaceRequest and closes it.
 */
package unnamed;

import io.flutter.view.TextureRegistry;

public final class TaggedCallback implements TextureRegistry.SurfaceProducer.Callback {
    public final int kind;
    public final Object target;

    public TaggedCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onSurfaceCleanup() {
        // Kind 26: the producer's surface is gone, so the preview request ends.
        ((PreviewSurfaceRequest) target).close();
    }
}
