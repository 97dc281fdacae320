/*
 * Checks camera plumbing with frames pushed in by hand: which frames ImageAnalyzer's buffer keeps,
 * ImageStreamHolder's pending count, CameraRuntime shutdown waiting for every camera release,
 * turning a CoroutineJob into a ListenableResult, and key-event replies. Every frame goes into one
 * FrameReader, and its closeCount shows whether the code under test closed it. Shutdown tasks are
 * queued in a plain list used as the executor, so the test decides when they run.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CameraTest {
    private final FrameReader reader = new FrameReader();

    private CameraFrame put(FocusState focus, ExposureState exposure, WhiteBalanceState whiteBalance) {
        // A null focus gives a frame with bare FrameMetadata and no capture state.
        CameraFrame frame = new CameraFrame(null, focus == null ? new FrameMetadata(0)
                : new CaptureResultImpl(0, new CaptureState(focus, exposure, whiteBalance)));
        reader.put(frame);
        return frame;
    }

    private CameraFrame putSettled() {
        // Settled means locked focus with converged exposure and white balance.
        return put(FocusState.LOCKED_FOCUSED, ExposureState.CONVERGED, WhiteBalanceState.CONVERGED);
    }

    @Test
    public void analyzerKeepsTheThreeNewestSettledFrames() {
        // buffer is read directly to see which frames the analyzer kept.
        FrameBuffer buffer = new ImageAnalyzer(reader, new ImageQueueOwner()).buffer;
        CameraFrame oldest = putSettled();
        // Passive focus with converged exposure and white balance is still kept.
        CameraFrame second = put(FocusState.PASSIVE_FOCUSED, ExposureState.CONVERGED, WhiteBalanceState.CONVERGED);
        CameraFrame third = putSettled();
        // Unsettled frames are closed at once. The oldest settled frame is pushed out when the
        // fourth kept frame arrives, and each of these must be closed exactly once.
        List<CameraFrame> closed = List.of(oldest, put(FocusState.INACTIVE, ExposureState.CONVERGED,
                WhiteBalanceState.CONVERGED), put(FocusState.LOCKED_FOCUSED, ExposureState.SEARCHING,
                WhiteBalanceState.CONVERGED), put(FocusState.LOCKED_FOCUSED, ExposureState.CONVERGED,
                WhiteBalanceState.SEARCHING), put(null, null, null));
        CameraFrame newest = putSettled();
        // The buffer holds three frames, newest first.
        assertEquals(List.of(newest, third, second), new ArrayList<>(buffer.frames));
        closed.forEach(frame -> assertEquals(1, frame.closeCount));
        reader.close();
        putSettled();
        // A frame put after close leaves the buffer at three frames.
        assertEquals(3, buffer.frames.size());
    }

    @Test
    public void streamCountsFramesPendingUntilHandedOn() {
        ImageStreamHolder holder = new ImageStreamHolder(new PosChannelHandler(3, new PosChannelHandler(6,
                new BarcodeScanSession(null, ScanMode.NORMAL, 0, false, null, null))));
        reader.setListener(new PosChannelHandler(9, holder));
        // With the reader open, the frame is handed on and closed once, and nothing is left
        // pending.
        assertEquals(1, put(null, null, null).closeCount);
        assertEquals(0, holder.pending);
        reader.close();
        // After close, put throws, yet the holder has already counted the frame as pending.
        assertThrows(IllegalStateException.class, () -> put(null, null, null));
        assertEquals(1, holder.pending);
    }

    @Test
    public void shutdownCompletesAfterEveryCameraIsReleased() {
        List<Runnable> onExecutor = new ArrayList<>();
        // onExecutor::add only queues each task, so the test runs them one at a time.
        CameraRuntime runtime = new CameraRuntime(RuntimeEnvironment.getApplication(), onExecutor::add);
        // pendingWork is turned into a future so that its cancellation by shutdown can be seen.
        ListenableResult pendingWork = FutureAdapter.getFuture(new PosChannelHandler(0, runtime.pendingWork));
        RotationProvider rotation = (RotationProvider) runtime.rotationProvider.getValue();
        // Gives the rotation provider a rotation and a listener. Shutdown must reset lastRotation
        // to -1 and empty the listeners.
        rotation.orientationListener.onOrientationChanged(90);
        rotation.listeners.add("display");
        CameraInternalHandle front = new CameraInternalHandle();
        CameraInternalHandle back = new CameraInternalHandle();
        runtime.cameraRepository.cameras.put("0", back);
        runtime.cameraRepository.cameras.put("1", front);
        // Shutdown clears the camera map at once, but the result waits for both release futures.
        ListenableResult done = runtime.shutdown();
        assertTrue(pendingWork.isCancelled());
        assertEquals(-1, rotation.lastRotation);
        assertTrue(rotation.listeners.isEmpty() && runtime.cameraRepository.cameras.isEmpty());
        back.released.complete(null);
        // Releasing one camera queues nothing while the other is still releasing.
        assertTrue(onExecutor.isEmpty());
        front.released.complete(null);
        // The last release clears deinitFuture at once. done completes only after the queued task
        // runs on the executor.
        assertNull(runtime.cameraRepository.deinitFuture);
        assertFalse(done.isDone());
        onExecutor.remove(0).run();
        assertTrue(done.isDone());

        // A runtime with no cameras still finishes shutdown through one executor task and never
        // initialises the lazy rotation provider.
        CameraRuntime idle = new CameraRuntime(RuntimeEnvironment.getApplication(), onExecutor::add);
        done = idle.shutdown();
        onExecutor.remove(0).run();
        assertTrue(done.isDone());
        assertFalse(idle.rotationProvider.isInitialized());
        // Each shutdown call returns a label, and the three labels joined by spaces must match
        // exactly.
        assertEquals("CameraX shutdownInternal CameraRepository-deinit Job.asListenableFuture",
                new PosChannelHandler(7, idle).shutdown(new ShutdownCallback(done)) + " "
                + new PosChannelHandler(1, idle.cameraRepository).shutdown(null) + " "
                + new PosChannelHandler(0, new CoroutineJob()).shutdown(null));
    }

    @Test
    public void jobBecomesAFuture() throws Exception {
        AsyncTransform asFuture = new PosChannelHandler(17, new Mapper(3, null));
        CoroutineJob completed = new CoroutineJob();
        ListenableResult completedFuture = asFuture.apply(completed);
        // The future stays pending until the job completes, and then get() yields null.
        assertFalse(completedFuture.isDone());
        completed.complete();
        assertNull(completedFuture.get());
        CoroutineJob cancelled = new CoroutineJob();
        cancelled.cancel();
        // A job cancelled before conversion gives an already cancelled future.
        assertTrue(asFuture.apply(cancelled).isCancelled());
        CoroutineJob failed = new CoroutineJob();
        ListenableResult failedFuture = asFuture.apply(failed);
        failed.completeExceptionally(new IOException("camera lost"));
        // A failed job surfaces its own exception as the cause of the ExecutionException.
        assertTrue(assertThrows(ExecutionException.class, failedFuture::get).getCause() instanceof IOException);
        ListenableResult mapped = new ListenableResult();
        // applyValue returns null and, as a side effect, completes the ShutdownCallback's result.
        assertNull(new PosChannelHandler(18, new Mapper(2, new ShutdownCallback(mapped))).applyValue(null));
        assertTrue(mapped.isDone());
    }

    @Test
    public void keyEventReplyTellsWhetherItWasHandled() throws Exception {
        List<Boolean> handled = new ArrayList<>();
        MessageReply reply = new PosChannelHandler(19, new PosChannelHandler(20, (KeyEventCallback) handled::add));
        reply.onKeyEventHandled(new JSONObject("{\"handled\":true}"));
        reply.onKeyEventHandled(new JSONObject("{\"handled\":false}"));
        // Null, and a JSON object with no handled key, both count as not handled.
        reply.onKeyEventHandled(null);
        reply.onKeyEventHandled(new JSONObject(new HashMap<>()));
        assertEquals(List.of(true, false, false, false), handled);
    }
}
