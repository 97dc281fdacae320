// Stand-in for ML Kit's barcode scanner: decodes with ZXing and answers through the app's PendingTask.
package com.google.mlkit.vision.barcode;

import android.graphics.Bitmap;
import android.media.Image;

import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import unnamed.PendingTask;
import unnamed.PendingTaskImpl;

public class BarcodeScanner {
    public final ZoomSuggestionOptions zoomOptions;

    public BarcodeScanner(ZoomSuggestionOptions zoomOptions) {
        this.zoomOptions = zoomOptions;
    }

    /** Decodes every code in the picture; the task ends with their text values. */
    public PendingTask process(InputImage image) {
        // Decoding runs at once on the calling thread and the result is set before the task is
        // returned, unlike ML Kit, which completes its task later; the image's rotationDegrees is
        // also ignored here, while ML Kit applies it.
        PendingTaskImpl task = new PendingTaskImpl();
        List<String> values = new ArrayList<>();
        try {
            for (Result result : new GenericMultipleBarcodeReader(new MultiFormatReader())
                    .decodeMultiple(new BinaryBitmap(new HybridBinarizer(luminance(image))))) {
                values.add(result.getText());
            }
            task.setResult(values);
        } catch (NotFoundException e) {
            task.setResult(values);
        } catch (Exception e) {
            task.setException(e);
        }
        return task;
    }

    private static LuminanceSource luminance(InputImage image) {
        Bitmap bitmap = image.bitmap;
        if (bitmap != null) {
            int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
            bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
            return new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        }
        // YUV_420_888: the first plane is the luminance the decoder needs.
        Image.Plane luma = image.mediaImage.getPlanes()[0];
        ByteBuffer buffer = luma.getBuffer().duplicate();
        byte[] data = new byte[buffer.remaining()];
        buffer.get(data);
        return new PlanarYUVLuminanceSource(data, luma.getRowStride(), image.mediaImage.getHeight(), 0, 0,
                image.mediaImage.getWidth(), image.mediaImage.getHeight(), false);
    }

    /**
     * This is an empty body in this stub, whereas ML Kit's close releases the detector's
     * resources.
     */
    public void close() {
    }
}
