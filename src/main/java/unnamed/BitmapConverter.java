package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.Image;

import java.nio.ByteBuffer;

public final class BitmapConverter {
    public static Bitmap toBitmap(ScanRequest request) {
        Image image = request.imageSource.getImage();
        Image.Plane[] planes = image.getPlanes();
        ByteBuffer[] buffers = {planes[0].getBuffer(), planes[1].getBuffer(), planes[2].getBuffer()};
        int width = image.getWidth();
        int height = image.getHeight();
        int[] pixels = new int[width * height];
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                int y = sample(planes[0], buffers[0], col, row);
                int u = sample(planes[1], buffers[1], col / 2, row / 2) - 128;
                int v = sample(planes[2], buffers[2], col / 2, row / 2) - 128;
                pixels[row * width + col] = Color.rgb(clamp(y + 1.402 * v), clamp(y - 0.344136 * u - 0.714136 * v),
                        clamp(y + 1.772 * u));
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    private static int sample(Image.Plane plane, ByteBuffer buffer, int col, int row) {
        return buffer.get(row * plane.getRowStride() + col * plane.getPixelStride()) & 255;
    }

    private static int clamp(double value) {
        return (int) Math.max(0, Math.min(255, Math.round(value)));
    }
}
