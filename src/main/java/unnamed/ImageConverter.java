package unnamed;

import android.media.Image;

import com.google.mlkit.vision.common.InputImage;

public final class ImageConverter {
    public InputImage toInputImage(Image image, int rotationDegrees) {
        return InputImage.fromMediaImage(image, rotationDegrees);
    }
}
