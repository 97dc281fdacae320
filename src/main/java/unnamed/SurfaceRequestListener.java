/*
 * Takes a PreviewSurfaceRequest that is to be given a preview surface.
 */
package unnamed;

public interface SurfaceRequestListener {
    void attachPreviewSurface(PreviewSurfaceRequest request);
}
