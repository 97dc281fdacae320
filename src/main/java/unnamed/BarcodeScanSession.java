package unnamed;

import android.graphics.Bitmap;

import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.ZoomSuggestionOptions;
import com.google.mlkit.vision.common.InputImage;

import io.flutter.view.TextureRegistry;

import java.util.concurrent.atomic.AtomicBoolean;

public final class BarcodeScanSession {
    public final ScanCallback callback;
    public final ScanMode scanMode;
    public final long detectionTimeout;
    public final boolean invertImage;
    public final CameraHandle camera;
    public final ImageConverter imageConverter = new ImageConverter();
    public final BarcodeScanner scanner;
    public boolean detectionPaused;

    public BarcodeScanSession(ScanCallback callback, ScanMode scanMode, long detectionTimeout, boolean invertImage,
            CameraHandle camera, TextureRegistry.SurfaceProducer surfaceProducer) {
        this.callback = callback;
        this.scanMode = scanMode;
        this.detectionTimeout = detectionTimeout;
        this.invertImage = invertImage;
        this.camera = camera;
        scanner = new BarcodeScanner(new ZoomSuggestionOptions(new PosChannelHandler(5, new ScanSessionHolder(this))));
        if (camera != null) {
            camera.frameReader.setListener(new PosChannelHandler(9,
                    new ImageStreamHolder(new PosChannelHandler(3, new PosChannelHandler(6, this)))));
            new PosChannelHandler(this, surfaceProducer).attachPreviewSurface(new PreviewSurfaceRequest(camera.resolution));
        }
    }

    public static void releaseFrame(AtomicBoolean closed, ResultHolder holder, ScanRequest request) {
        if (closed.compareAndSet(false, true)) {
            if (holder.value instanceof Bitmap) {
                ((Bitmap) holder.value).recycle();
            }
            request.close();
        }
    }

    public void analyzeImage(InputImage image, ScanCallbackAdapter onSuccess, ScanErrorCallback onError) {
        BarcodeScanner oneShot = new BarcodeScanner(null);
        PendingTaskImpl task = (PendingTaskImpl) oneShot.process(image);
        task.addSuccessListener(MainTaskExecutors.MAIN_THREAD, new PosChannelHandler(12, onSuccess));
        task.addFailureListener(MainTaskExecutors.MAIN_THREAD, new PosChannelHandler(13, onError));
        task.addCompleteListener(MainTaskExecutors.MAIN_THREAD, new PosChannelHandler(14, oneShot));
    }
}
