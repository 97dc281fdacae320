// Stand-in for a camera device's frame: a YUV_420_888 android.media.Image made from a picture
// (full-range YUV, chroma halved in both directions).
package unnamed;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.media.Image;

import java.nio.ByteBuffer;

public final class CameraImage extends Image {
    private final int width;
    private final int height;
    private final Plane[] planes;

    public CameraImage(Bitmap picture) {
        width = picture.getWidth();
        height = picture.getHeight();
        int chromaWidth = (width + 1) / 2;
        byte[] y = new byte[width * height];
        byte[] u = new byte[chromaWidth * ((height + 1) / 2)];
        byte[] v = new byte[u.length];
        int[] pixels = new int[width * height];
        picture.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int r = pixels[i] >> 16 & 255;
            int g = pixels[i] >> 8 & 255;
            int b = pixels[i] & 255;
            y[i] = (byte) Math.round(0.299 * r + 0.587 * g + 0.114 * b);
            int row = i / width;
            int col = i % width;
            if (row % 2 == 0 && col % 2 == 0) {
                int c = row / 2 * chromaWidth + col / 2;
                u[c] = (byte) Math.round(128 - 0.168736 * r - 0.331264 * g + 0.5 * b);
                v[c] = (byte) Math.round(128 + 0.5 * r - 0.418688 * g - 0.081312 * b);
            }
        }
        planes = new Plane[]{plane(y, width), plane(u, chromaWidth), plane(v, chromaWidth)};
        mIsImageValid = true;
    }

    private static Plane plane(byte[] data, int rowStride) {
        return new Plane() {
            @Override
            public int getRowStride() {
                return rowStride;
            }

            @Override
            public int getPixelStride() {
                return 1;
            }

            @Override
            public ByteBuffer getBuffer() {
                return ByteBuffer.wrap(data);
            }
        };
    }

    @Override
    public int getFormat() {
        return ImageFormat.YUV_420_888;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public long getTimestamp() {
        // This is a fixed zero in this stub, whereas a real camera frame carries its capture time
        // in nanoseconds.
        return 0;
    }

    @Override
    public int getTransform() {
        return 0;
    }

    @Override
    public int getScalingMode() {
        return 0;
    }

    @Override
    public Plane[] getPlanes() {
        throwISEIfImageIsInvalid();
        return planes;
    }

    @Override
    public void close() {
        // This only flags the image invalid, so later getPlanes calls throw, while Android's
        // Image.close also frees the frame's buffers.
        mIsImageValid = false;
    }
}
