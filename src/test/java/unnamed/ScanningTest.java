/*
 * Runs barcode scanning end to end on generated QR bitmaps under Robolectric. Frames go into a
 * FrameReader tied to a CameraHandle, and a BarcodeScanSession scans them and reports lists of
 * texts or error messages to a callback that records into found and errors. Each put idles the
 * main looper so results posted there arrive before the assertions. Tests cover pausing in NORMAL
 * mode, inverted codes, closing of failed frames, still images, preview surface release and zoom
 * routing.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.util.Size;
import android.view.Surface;

import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import io.flutter.view.TextureRegistry;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScanningTest {
    private final List<Object> found = new ArrayList<>();
    private final List<String> errors = new ArrayList<>();
    /**
     * Records detections and errors in arrival order for later string comparison.
     */
    private final ScanCallback callback = new ScanCallback() {
        @Override
        public void onDetected(Object values) {
            found.add(values);
        }

        @Override
        public void onError(String message) {
            errors.add(message);
        }
    };
    private final FrameReader reader = new FrameReader();
    private final CameraControlImpl control = new CameraControlImpl();
    private final CameraHandle camera = new CameraHandle(control, new Size(640, 480), reader);
    private final TextureRegistry.SurfaceProducer producer = new TextureRegistry.SurfaceProducer();

    private BarcodeScanSession session(ScanMode mode, boolean invertImage, CameraHandle camera) {
        // Every session uses a 500 ms detection timeout and the shared surface producer.
        return new BarcodeScanSession(callback, mode, 500, invertImage, camera, producer);
    }

    private static Bitmap qr(String text, boolean lightOnDark) throws Exception {
        // The bitmap is 99 by 99 pixels, one pixel per matrix cell.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 99, 99);
        Bitmap bitmap = Bitmap.createBitmap(99, 99, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 99 * 99; i++) {
            // A set cell is black unless lightOnDark flips the colours; != works as exclusive or.
            bitmap.setPixel(i % 99, i / 99, matrix.get(i % 99, i / 99) != lightOnDark ? 0xFF000000 : 0xFFFFFFFF);
        }
        return bitmap;
    }

    private static CameraImage closedImage() throws Exception {
        CameraImage image = new CameraImage(qr("X", false));
        image.close();
        return image;
    }

    private CameraFrame put(CameraImage image) {
        CameraFrame frame = new CameraFrame(image, new FrameMetadata(90));
        reader.put(frame);
        // Idling the main looper lets callbacks posted there run before put returns.
        shadowOf(Looper.getMainLooper()).idle();
        return frame;
    }

    private CameraFrame put(String code, boolean lightOnDark) throws Exception {
        return put(new CameraImage(qr(code, lightOnDark)));
    }

    @Test
    public void liveScanPausesInNormalMode() throws Exception {
        session(ScanMode.NORMAL, false, camera);
        // Both frames are closed once, but only PAY-1 is reported because PAY-2 arrives during the
        // 500 ms pause.
        assertEquals(1, put("PAY-1", false).closeCount);
        assertEquals(1, put("PAY-2", false).closeCount);
        assertEquals("[[PAY-1]]", found.toString());
        // Advancing the clock 500 ms ends the pause, so PAY-3 is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        put("PAY-3", false);
        // The later session takes over the reader, so A and B each appear only once.
        session(ScanMode.UNRESTRICTED, false, camera);
        put("A", false);
        put("B", false);
        assertEquals("[[PAY-1], [PAY-3], [A], [B]]", found.toString());
    }

    @Test
    public void invertImageReadsLightOnDarkCodes() throws Exception {
        session(ScanMode.UNRESTRICTED, false, camera);
        // Without invertImage a light-on-dark code yields an empty list; with it the same code is
        // read.
        put("INVERTED", true);
        session(ScanMode.UNRESTRICTED, true, camera);
        assertEquals(1, put("INVERTED", true).closeCount);
        assertEquals("[[], [INVERTED]]", found.toString());
    }

    @Test
    public void failedAndEmptyFramesAreClosed() throws Exception {
        session(ScanMode.UNRESTRICTED, false, camera);
        // An already closed image reports its error, and the frame is still closed exactly once.
        assertEquals(1, put(closedImage()).closeCount);
        assertEquals("[Image is already closed]", errors.toString());
        // A frame with no image is closed without any detection.
        assertEquals(1, put(null).closeCount);
        assertEquals(0, found.size());
    }

    @Test
    public void analyzeImageScansStillPictures() throws Exception {
        BarcodeScanSession session = session(ScanMode.NORMAL, false, null);
        // Still images need no camera. The bitmap's code is reported after the looper idles, and
        // the closed media image reports an error.
        session.analyzeImage(InputImage.fromBitmap(qr("STILL", false), 0), new ScanCallbackAdapter(callback), callback);
        session.analyzeImage(InputImage.fromMediaImage(closedImage(), 0), new ScanCallbackAdapter(callback), callback);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[[STILL]]", found.toString());
        assertEquals("[Image is already closed]", errors.toString());
    }

    private static void awaitReleased(Surface surface) throws InterruptedException {
        // Release happens asynchronously, so the surface is polled up to 100 times at 20 ms, about
        // two seconds, before the assertion.
        for (int i = 0; i < 100 && surface.isValid(); i++) {
            Thread.sleep(20);
        }
        assertFalse(surface.isValid());
    }

    @Test
    public void previewSurfaceIsReleasedWithTheRequest() throws Exception {
        BarcodeScanSession session = session(ScanMode.NORMAL, false, camera);
        // The session sizes the producer to the camera's 640 by 480 resolution.
        assertEquals(640 * 480, producer.width * producer.height);
        Surface surface = producer.getSurface();
        // Releasing the producer must invalidate the surface it gave out.
        producer.release();
        awaitReleased(surface);
        PreviewSurfaceRequest request = new PreviewSurfaceRequest(new Size(320, 240));
        // Attaching a request hands it the producer's current surface, and closing the request
        // releases that surface.
        new PosChannelHandler(session, producer).attachPreviewSurface(request);
        assertEquals(producer.getSurface(), request.surface);
        request.close();
        awaitReleased(request.surface);
    }

    @Test
    public void zoomGoesToTheCameraControl() {
        // Zoom is set on the camera control's zoomRatio and answers true.
        assertTrue(session(ScanMode.NORMAL, false, camera).scanner.zoomOptions.zoomCallback.setZoom(2.5F));
        assertEquals(2.5F, control.zoomRatio, 0);
        CameraHandle withoutControl = new CameraHandle(null, new Size(640, 480), new FrameReader());
        // A camera without a control still answers true, while a session with no camera answers
        // false.
        assertTrue(session(ScanMode.NORMAL, false, withoutControl).scanner.zoomOptions.zoomCallback.setZoom(2));
        assertFalse(session(ScanMode.NORMAL, false, null).scanner.zoomOptions.zoomCallback.setZoom(2));
    }
}
