// Stand-in for Flutter's texture registry: a surface producer backed by a SurfaceTexture.
package io.flutter.view;

import android.graphics.SurfaceTexture;
import android.view.Surface;

public interface TextureRegistry {
    final class SurfaceProducer {
        private Callback callback;
        private Surface surface;
        public int width;
        public int height;

        public void setCallback(Callback callback) {
            this.callback = callback;
        }

        /**
         * A new size reaches the SurfaceTexture only before the first getSurface call, while
         * Flutter's producer also applies later sizes.
         */
        public void setSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public Surface getSurface() {
            if (surface == null) {
                SurfaceTexture texture = new SurfaceTexture(0);
                texture.setDefaultBufferSize(width, height);
                surface = new Surface(texture);
            }
            return surface;
        }

        /** The engine cleans the surface up (the app leaves the screen); its callback hears it first. */
        public void release() {
            if (callback != null) {
                callback.onSurfaceCleanup();
            }
            surface = null;
        }

        public interface Callback {
            void onSurfaceCleanup();
        }
    }
}
