package unnamed;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.Image;
import android.media.SoundPool;
import android.media.ToneGenerator;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.util.Size;
import android.view.Surface;

import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.ZoomSuggestionOptions;
import com.google.mlkit.vision.common.InputImage;

import io.flutter.view.TextureRegistry;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pe.emiteya.emiteya_pos.MainActivity;

/**
 * One class serves many callback interfaces. `kind` selects the behaviour and `target` holds the
 * object that behaviour casts to, so each kind must always be paired with a target of the matching
 * type.
 */
public final class PosChannelHandler
implements FutureResolver,
AsyncTransform,
SurfaceRequestListener,
ValueFunction,
ChannelCallHandler,
ImageAvailableListener,
MessageReply,
SuccessListener,
FailureListener,
CompleteListener,
ZoomSuggestionOptions.ZoomCallback {
    public final int kind;
    public final Object target;

    /**
     * This constructor always uses kind 10 and keeps only the surface producer; the scan session
     * argument is not stored.
     */
    public PosChannelHandler(BarcodeScanSession scanSession, TextureRegistry.SurfaceProducer surfaceProducer) {
        kind = 10;
        target = surfaceProducer;
    }

    @Override
    public void attachPreviewSurface(PreviewSurfaceRequest request) {
        // The producer callback is set before the surface is taken, and the producer is sized to
        // the requested resolution before its surface is handed over, so the texture matches the
        // frames written into it.
        TextureRegistry.SurfaceProducer producer = (TextureRegistry.SurfaceProducer) target;
        request.getClass();
        producer.setCallback(new TaggedCallback(26, request));
        Size resolution = request.resolution;
        producer.setSize(resolution.getWidth(), resolution.getHeight());
        Surface surface = producer.getSurface();
        surface.getClass();
        // Each request gets its own single-thread executor for the surface completion callback.
        request.provideSurface(surface, Executors.newSingleThreadExecutor(), new TaggedSurfaceCallback(1, surface));
    }

    @Override
    public ListenableResult apply(Object input) {
        return (ListenableResult) ((Mapper) target).map(input);
    }

    /**
     * Kind 9 counts the frame as pending under the holder lock before dispatching it. Every other
     * kind treats the target as an analyzer that queues only settled frames. Any Throwable is
     * rethrown unchecked, so the listener signature needs no throws clause.
     */
    @Override
    public void onImageAvailable(FrameReader reader) {
        try {
            switch (kind) {
                case 9: {
                    ImageStreamHolder holder = (ImageStreamHolder) target;
                    synchronized (holder.lock) {
                        holder.pending++;
                    }
                    holder.dispatch(reader);
                    return;
                }
                default: {
                    ImageAnalyzer analyzer = (ImageAnalyzer) target;
                    try {
                        // acquireLatestImage may return null; then nothing is queued or closed.
                        CameraFrame frame = reader.acquireLatestImage();
                        if (frame != null) {
                            FrameBuffer buffer = analyzer.buffer;
                            FrameMetadata metadata = frame.getMetadata();
                            Object evicted = null;
                            CaptureState captureState;
                            if (metadata instanceof CaptureResultImpl) {
                                captureState = ((CaptureResultImpl) metadata).captureState;
                            } else {
                                captureState = null;
                            }
                            // only frames with settled focus, exposure and white balance are queued
                            if (captureState == null
                                    || (captureState.getFocusState() != FocusState.LOCKED_FOCUSED
                                            && captureState.getFocusState() != FocusState.PASSIVE_FOCUSED
                                            || (captureState.getExposureState() != ExposureState.CONVERGED
                                                    || captureState.getWhiteBalanceState() != WhiteBalanceState.CONVERGED))) {
                                buffer.owner.getClass();
                                // A rejected frame is closed here because it is never queued and
                                // nothing else would release it.
                                frame.close();
                            } else {
                                // The queue holds at most three frames, newest first. With three
                                // already present the oldest is taken out before the new one goes
                                // in, so the size goes 3 to 2 to 3.
                                synchronized (buffer.lock) {
                                    if (buffer.frames.size() >= 3) {
                                        evicted = buffer.pollOldest();
                                    }
                                    buffer.frames.addFirst(frame);
                                }
                                // The evicted frame is closed after the lock is released, and only
                                // when the buffer has an owner.
                                if (buffer.owner != null && evicted != null) {
                                    ((CameraFrame) evicted).close();
                                }
                            }
                        }
                    } catch (IllegalStateException e) {
                        // A failed acquisition skips this frame; it is logged only when debug
                        // logging is on.
                        if (DebugFlags.isLoggingEnabled()) {
                            Log.e("CXCP", "Failed to acquire latest image");
                        }
                    }
                    return;
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Kind 3 forwards to the wrapped handler. Otherwise the target is a scan session and one
     * detection pass runs. Every path releases the request, either directly or through a task
     * listener.
     */
    public void scanImage(ScanRequest request) {
        switch (kind) {
            case 3:
                ((PosChannelHandler) target).scanImage(request);
                return;
            default: {
                FrameMetadata metadata = request.metadata;
                BarcodeScanSession session = (BarcodeScanSession) target;
                Image image = request.imageSource.getImage();
                if (image == null) {
                    request.close();
                } else {
                    ScanMode mode = session.scanMode;
                    ScanCallback callback = session.callback;
                    // In NORMAL mode, frames are closed unprocessed while detectionPaused is set.
                    if (mode == ScanMode.NORMAL && session.detectionPaused) {
                        request.close();
                    } else {
                        // The flag is set before the scan starts, so frames arriving during it are
                        // dropped. The task posted on the main looper runs after detectionTimeout
                        // milliseconds.
                        if (mode == ScanMode.NORMAL) {
                            session.detectionPaused = true;
                            new Handler(Looper.getMainLooper()).postDelayed(new TimeoutTask(15, session), session.detectionTimeout);
                        }
                        ResultHolder holder = new ResultHolder();
                        // This flag and holder are shared by every release path below, including
                        // the task listeners.
                        AtomicBoolean closed = new AtomicBoolean(false);
                        InputImage inputImage;
                        try {
                            // With invertImage the frame goes through a bitmap. The source bitmap
                            // is recycled even when processing throws. The processed bitmap stays
                            // in holder so the release paths can reach it.
                            if (session.invertImage) {
                                Bitmap bitmap = BitmapConverter.toBitmap(request);
                                try {
                                    holder.value = BitmapDecoder.process(bitmap);
                                } finally {
                                    bitmap.recycle();
                                }
                                inputImage = InputImage.fromBitmap((Bitmap) holder.value, metadata.getRotationDegrees());
                            } else {
                                inputImage = session.imageConverter.toInputImage(image, metadata.getRotationDegrees());
                            }
                        } catch (Exception e) {
                            BarcodeScanSession.releaseFrame(closed, holder, request);
                            String localizedMessage = e.getLocalizedMessage();
                            callback.onError(localizedMessage == null ? e.toString() : localizedMessage);
                            return;
                        }
                        inputImage.getClass();
                        BarcodeScanner scanner = session.scanner;
                        // Without a scanner the frame is released and no error is reported.
                        if (scanner == null) {
                            BarcodeScanSession.releaseFrame(closed, holder, request);
                        } else {
                            try {
                                PendingTask task = scanner.process(inputImage);
                                ScanForwarder forwarder = new ScanForwarder(session, request, inputImage, closed, holder);
                                PosChannelHandler successHandler = new PosChannelHandler(11, forwarder);
                                PendingTaskImpl taskImpl = (PendingTaskImpl) task;
                                TaskExecutor mainExecutor = MainTaskExecutors.MAIN_THREAD;
                                // All listeners run on the main thread. Success goes through a
                                // kind-11 handler to the forwarder, and cancellation also releases
                                // the frame.
                                taskImpl.addSuccessListener(mainExecutor, successHandler);
                                taskImpl.addFailureListener(mainExecutor, new ScanFailureHandler(session, closed, holder, request));
                                taskImpl.addCanceledListener(mainExecutor, () -> BarcodeScanSession.releaseFrame(closed, holder, request));
                            } catch (Exception e) {
                                BarcodeScanSession.releaseFrame(closed, holder, request);
                                String localizedMessage = e.getLocalizedMessage();
                                callback.onError(localizedMessage == null ? e.toString() : localizedMessage);
                            }
                        }
                    }
                }
                return;
            }
        }
    }

    @Override
    public void forwardResult(Object result) {
        // Kind 11 delivers to a ScanForwarder; any other kind delivers to a ScanCallbackAdapter.
        switch (kind) {
            case 11: {
                ((ScanForwarder) target).deliver(result);
                return;
            }
            default: {
                ((ScanCallbackAdapter) target).deliver(result);
                return;
            }
        }
    }

    @Override
    public Object shutdown(ShutdownCallback completer) {
        // Kind 0 completes from a job and kind 1 stores the completer for the repository deinit.
        // Any other kind shuts the runtime down. Each returns a descriptive string.
        switch (kind) {
            case 0: {
                ((CoroutineJob) target).invokeOnCompletion(new Mapper(2, completer));
                return "Job.asListenableFuture";
            }
            case 1: {
                CameraRepository repository = (CameraRepository) target;
                synchronized (repository.lock) {
                    repository.deinitCompleter = completer;
                }
                return "CameraRepository-deinit";
            }
            default: {
                CameraRuntime runtime = (CameraRuntime) target;
                // Pending work is cancelled and rotation tracking is stopped before any camera is
                // released.
                runtime.pendingWork.cancel();
                // The rotation provider is touched only if it already exists, so shutdown never
                // creates one.
                if (runtime.rotationProvider.isInitialized()) {
                    RotationProvider rotationProvider = (RotationProvider) runtime.rotationProvider.getValue();
                    synchronized (rotationProvider.lock) {
                        rotationProvider.orientationListener.disable();
                        rotationProvider.listeners.clear();
                        // -1 means no rotation is known.
                        rotationProvider.lastRotation = -1;
                    }
                }
                CameraRepository repository = runtime.cameraRepository;
                ListenableResult deinitFuture;
                // With no cameras the existing deinit future, or an already completed one, is
                // used. Otherwise a single deinit future is created once and reused, every camera
                // is moved to releasingCameras and released, and the map is cleared.
                synchronized (repository.lock) {
                    boolean empty = repository.cameras.isEmpty();
                    deinitFuture = repository.deinitFuture;
                    if (empty) {
                        if (deinitFuture == null) {
                            deinitFuture = CompletedFuture.NULL_RESULT;
                        }
                    } else {
                        if (deinitFuture == null) {
                            deinitFuture = FutureAdapter.getFuture(new PosChannelHandler(1, repository));
                            repository.deinitFuture = deinitFuture;
                        }
                        repository.releasingCameras.addAll(repository.cameras.values());
                        for (CameraInternalHandle camera : repository.cameras.values()) {
                            camera.release().addListener(new TaggedRunnable(8, repository, camera), CameraExecutors.directExecutor());
                        }
                        repository.cameras.clear();
                    }
                }
                // The completer is notified on the runtime executor once deinit finishes.
                deinitFuture.addListener(new TaggedRunnable(10, runtime, completer), runtime.executor);
                return "CameraX shutdownInternal";
            }
        }
    }

    @Override
    public void onKeyEventHandled(Object reply) {
        // A null reply or unreadable JSON counts as not handled; the callback is called in every
        // case.
        PosChannelHandler callbackHolder = (PosChannelHandler) target;
        boolean handled = false;
        if (reply != null) {
            try {
                handled = ((JSONObject) reply).getBoolean("handled");
            } catch (JSONException e) {
                Log.e("KeyEventChannel", "Unable to unpack JSON message: " + e);
            }
        }
        ((KeyEventCallback) callbackHolder.target).onHandled(handled);
    }

    @Override
    public void onComplete(PendingTask task) {
        BarcodeScanner scanner = (BarcodeScanner) target;
        task.getClass();
        // The scanner is closed once the task completes, whatever the outcome.
        scanner.close();
    }

    @Override
    public void onFailure(Exception e) {
        ScanErrorCallback callback = (ScanErrorCallback) target;
        String localizedMessage = e.getLocalizedMessage();
        callback.onError(localizedMessage == null ? e.toString() : localizedMessage);
    }

    @Override
    public boolean setZoom(float zoomRatio) {
        // Returns false only when the session has no camera. It returns true even without a camera
        // control, in which case the ratio is not applied.
        ScanSessionHolder holder = (ScanSessionHolder) target;
        try {
            BarcodeScanSession session = holder.session;
            CameraHandle camera = session.camera;
            if (camera == null) {
                throw new CameraUnavailableException();
            }
            CameraControlHandle control = camera.getCameraControl();
            if (control != null) {
                ((CameraControlImpl) control).applyZoomRatio(zoomRatio);
            }
            return true;
        } catch (CameraUnavailableException e) {
            return false;
        }
    }

    @Override
    public void onMethodCall(ChannelCall call, MethodResultSink result) throws JSONException {
        // Handles platform channel calls. A null or unknown method name falls through to
        // notImplemented, and every case replies exactly once.
        MainActivity activity = (MainActivity) target;
        String method = (String) call.method;
        if (method != null) {
            switch (method) {
                case "yapeStatus": {
                    // supported is always reported as false. listenerEnabled reflects the secure
                    // setting, and captureEnabled is the stored flag, which defaults to false.
                    NamedValue supported = new NamedValue("supported", Boolean.FALSE);
                    String enabledListeners = Settings.Secure.getString(activity.getContentResolver(),
                            "enabled_notification_listeners");
                    boolean listenerEnabled = false;
                    if (enabledListeners != null) {
                        ComponentName component = new ComponentName(activity, PaymentNotificationListener.class);
                        // The setting is a colon-separated list of flattened component names. A
                        // match on any entry counts as enabled, and a null or empty setting counts
                        // as not enabled.
                        List entries = StringSplitter.split(enabledListeners, new String[]{":"}, 6);
                        if (!entries.isEmpty()) {
                            Iterator iterator = entries.iterator();
                            while (iterator.hasNext()) {
                                if (Equality.areEqual(ComponentName.unflattenFromString((String) iterator.next()),
                                        component)) {
                                    listenerEnabled = true;
                                    break;
                                }
                            }
                        }
                    }
                    NamedValue[] values = new NamedValue[3];
                    values[0] = supported;
                    values[1] = new NamedValue("listenerEnabled", listenerEnabled);
                    values[2] = new NamedValue("captureEnabled",
                            activity.getSharedPreferences("puntivo_yape", Context.MODE_PRIVATE).getBoolean("enabled", false));
                    result.success(MapBuilders.mapOf(values));
                    return;
                }
                case "readDemoAsset": {
                    // name must be present; the reply is null when the asset cannot be opened or
                    // read.
                    Object nameArg = call.argument("name");
                    nameArg.getClass();
                    String name = (String) nameArg;
                    byte[] bytes = null;
                    InputStream stream;
                    try {
                        stream = activity.getAssets().open("demo/".concat(name));
                    } catch (IOException e) {
                        result.success(bytes);
                        return;
                    }
                    byte[] read;
                    try {
                        read = StreamReader.readBytes(stream);
                    } catch (Throwable e) {
                        try {
                            Closeables.closeFinally(stream, e);
                            throw e;
                        } catch (IOException closeError) {
                            result.success(bytes);
                            return;
                        }
                    }
                    try {
                        stream.close();
                        bytes = read;
                    } catch (IOException e) {
                        // a failed close leaves the result null
                    }
                    result.success(bytes);
                    return;
                }
                case "setYapeCapture": {
                    activity.getSharedPreferences("puntivo_yape", Context.MODE_PRIVATE).edit().putBoolean("enabled", false).apply();
                    result.success(null);
                    return;
                }
                case "openAppSettings": {
                    activity.openAppSettings();
                    result.success(null);
                    return;
                }
                // The queue is read and reset to an empty array inside one block on the listener's
                // lock object, so other holders of that lock cannot act between the two steps.
                case "drainYapeEvents": {
                    ArrayList events;
                    synchronized (PaymentNotificationListener.LOCK) {
                        SharedPreferences preferences = activity.getSharedPreferences("puntivo_yape", Context.MODE_PRIVATE);
                        JSONArray queue = new JSONArray(preferences.getString("queue", "[]"));
                        preferences.edit().putString("queue", "[]").apply();
                        IntRangeValue indices = Ranges.until(0, queue.length());
                        events = new ArrayList<>(CollectionSizes.sizeOrDefault(indices));
                        Iterator iterator = indices.iterator();
                        while (((IntRangeIterator) iterator).hasMore) {
                            NamedValue[] values = new NamedValue[4];
                            JSONObject event = queue.getJSONObject(((IntRangeIterator) iterator).nextInt());
                            // Missing fields become empty strings, and a missing postedAt becomes
                            // 0.
                            values[0] = new NamedValue("title", event.optString("title"));
                            values[1] = new NamedValue("text", event.optString("text"));
                            values[2] = new NamedValue("postedAt", event.optLong("postedAt"));
                            values[3] = new NamedValue("package", event.optString("package"));
                            events.add(MapBuilders.mapOf(values));
                        }
                    }
                    result.success(events);
                    return;
                }
                case "openBatterySettings": {
                    try {
                        // If no battery settings screen exists, the app settings screen opens
                        // instead.
                        activity.startActivity(new Intent("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS")
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    } catch (ActivityNotFoundException e) {
                        activity.openAppSettings();
                    }
                    result.success(null);
                    return;
                }
                case "beepSuccess": {
                    // The loaded pool sound is preferred. Otherwise a 150 ms tone plays from a
                    // generator created on first use.
                    SoundPool pool = activity.soundPool;
                    if (pool != null && activity.soundLoaded) {
                        pool.play(activity.successSoundId, 1.0F, 1.0F, 1, 0, 1.0F);
                    } else {
                        try {
                            ToneGenerator generator = activity.toneGenerator;
                            if (generator == null) {
                                generator = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME);
                                activity.toneGenerator = generator;
                            }
                            generator.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
                        } catch (RuntimeException e) {
                            // drop the failed generator so the next beep creates a new one
                            activity.toneGenerator = null;
                        }
                    }
                    result.success(null);
                    return;
                }
                case "beepError": {
                    try {
                        ToneGenerator generator = activity.toneGenerator;
                        if (generator == null) {
                            generator = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME);
                            activity.toneGenerator = generator;
                        }
                        // The error tone lasts 300 ms. A failing generator is dropped so the next
                        // call builds a new one.
                        generator.startTone(ToneGenerator.TONE_PROP_NACK, 300);
                    } catch (RuntimeException e) {
                        activity.toneGenerator = null;
                    }
                    result.success(null);
                    return;
                }
                case "openWhatsAppChat": {
                    // phone and text must be present. Both are URL-encoded so spaces or '&' cannot
                    // break the query string.
                    Object phoneArg = call.argument("phone");
                    phoneArg.getClass();
                    String phone = (String) phoneArg;
                    Object textArg = call.argument("text");
                    textArg.getClass();
                    String text = (String) textArg;
                    Uri uri = Uri.parse("https://api.whatsapp.com/send?phone=" + Uri.encode(phone) + "&text=" + Uri.encode(text));
                    boolean opened = true;
                    // Listed packages are tried in order, and uninstalled ones are skipped. The
                    // reply is true once one opens the link, and false if none does.
                    Iterator iterator = ListBuilders.listOf(new String[]{"com.whatsapp", "com.whatsapp.w4b"}).iterator();
                    while (true) {
                        if (!iterator.hasNext()) {
                            opened = false;
                            break;
                        }
                        String packageName = (String) iterator.next();
                        try {
                            activity.getPackageManager().getPackageInfo(packageName, 0);
                        } catch (PackageManager.NameNotFoundException e) {
                            continue;
                        }
                        try {
                            activity.startActivity(new Intent("android.intent.action.VIEW", uri).setPackage(packageName)
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                            break;
                        } catch (ActivityNotFoundException e) {
                            // try the next installed WhatsApp variant
                        }
                    }
                    result.success(opened);
                    return;
                }
                case "openNotificationAccess": {
                    ComponentName component = new ComponentName(activity, PaymentNotificationListener.class);
                    // On API 30 and later the detail screen for this listener is tried first, then
                    // the general list. Null entries are dropped, so older devices try only the
                    // list. The reply is null even if no screen opened.
                    ArrayList intents = NonNullLists.listOfNotNull(new Intent[]{Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                            ? new Intent("android.settings.NOTIFICATION_LISTENER_DETAIL_SETTINGS")
                            .putExtra("android.provider.extra.NOTIFICATION_LISTENER_COMPONENT_NAME",
                            component.flattenToString()) : null,
                            new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS")});
                    int size = intents.size();
                    int index = 0;
                    while (index < size) {
                        Intent intent = (Intent) intents.get(index);
                        index++;
                        try {
                            activity.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        } catch (ActivityNotFoundException e) {
                            continue;
                        }
                        break;
                    }
                    result.success(null);
                    return;
                }
                default:
                    break;
            }
        }
        result.notImplemented();
    }

    public PosChannelHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object applyValue(Object input) {
        return (Void) ((ValueMapper) target).map(input);
    }

    /**
     * Rethrows any throwable unwrapped through an unchecked generic cast, so checked exceptions
     * need no declaration. The return type only lets callers write `throw`.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
