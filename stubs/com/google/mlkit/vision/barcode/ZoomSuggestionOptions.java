// Stand-in for ML Kit's zoom suggestion options: keeps the callback that applies a suggested zoom.
package com.google.mlkit.vision.barcode;

public final class ZoomSuggestionOptions {
    public final ZoomCallback zoomCallback;

    public ZoomSuggestionOptions(ZoomCallback zoomCallback) {
        this.zoomCallback = zoomCallback;
    }

    public interface ZoomCallback {
        boolean setZoom(float zoomRatio);
    }
}
