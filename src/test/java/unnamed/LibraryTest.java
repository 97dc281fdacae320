/*
 * Covers small runtime helpers: the dispatcher MainDispatcherHolder picks from a system property,
 * timeout scheduling and disposal on the default and main executors, the semaphore segment
 * factory, encoders that reject every value, building barcode options, cursor reads that tolerate
 * missing or bad columns, and the WidgetType switch map. Background timers are awaited in real
 * time with latches. Main-dispatcher timers are driven by advancing the main looper's clock.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.MatrixCursor;
import android.os.Looper;

import com.google.android.gms.internal.mlkit_vision_barcode.zzfa;
import com.google.android.gms.internal.mlkit_vision_barcode.zzfe;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
    /** The class MainDispatcherHolder picks when it is loaded anew with this property value. */
    private static String freshDispatcher(String property) throws Exception {
        // The property must be set before the class is initialised in the new loader. finally
        // clears it so later tests see no value.
        System.setProperty("kotlinx.coroutines.main.delay", property);
        URL classes = new File("target/classes").toURI().toURL();
        // unnamed.* classes are defined child-first from target/classes with fresh static state,
        // so the dispatcher is chosen again. All other classes come from the parent as usual.
        try (URLClassLoader loader = new URLClassLoader(new URL[]{classes}, LibraryTest.class.getClassLoader()) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                synchronized (getClassLoadingLock(name)) {
                    // Checking findLoadedClass first avoids defining a class twice, which would
                    // throw LinkageError.
                    Class<?> loaded = findLoadedClass(name);
                    if (loaded == null && name.startsWith("unnamed.")) {
                        loaded = findClass(name);
                    }
                    return loaded != null ? loaded : super.loadClass(name, resolve);
                }
            }
        }) {
            // Class.forName with initialize true runs the static initialisers in the new loader,
            // and only the chosen class's simple name is returned.
            return Class.forName("unnamed.MainDispatcherHolder", true, loader).getField("dispatcher").get(null)
                    .getClass().getSimpleName();
        } finally {
            System.clearProperty("kotlinx.coroutines.main.delay");
        }
    }

    @Test
    public void delayedExecutionRunsOnTheChosenExecutor() throws Exception {
        // A value of no picks DefaultExecutorImpl, and true picks MainDispatcher.
        assertEquals("DefaultExecutorImpl", freshDispatcher("no"));
        assertEquals("MainDispatcher", freshDispatcher("true"));

        // The lambda supplies only the single abstract method. invokeOnTimeout and the handle it
        // returns come from the interface's default behaviour.
        DelayedExecutor executor = (timeMillis, continuation) -> { };
        CountDownLatch ran = new CountDownLatch(1);
        executor.invokeOnTimeout(20, ran::countDown, null);
        AtomicBoolean disposedRan = new AtomicBoolean();
        // Disposed at once, so the 100 ms task must never run. The 300 ms sleep after both latches
        // gives it time to run if it were still scheduled.
        executor.invokeOnTimeout(100, () -> disposedRan.set(true), null).dispose();
        CountDownLatch resumed = new CountDownLatch(1);
        DefaultExecutorImpl.INSTANCE.scheduleResumeAfterDelay(20, resumed::countDown);
        // These timers run in real time, not on the looper's fake clock, so the test waits up to
        // five seconds.
        assertTrue(ran.await(5, TimeUnit.SECONDS));
        assertTrue(resumed.await(5, TimeUnit.SECONDS));
        Thread.sleep(300);
        assertFalse(disposedRan.get());

        List<String> onMain = new ArrayList<>();
        MainDispatcher main = MainDispatcherLookup.dispatcher;
        main.invokeOnTimeout(50, () -> onMain.add("timeout"), null);
        main.invokeOnTimeout(50, () -> onMain.add("disposed"), null).dispose();
        main.scheduleResumeAfterDelay(50, () -> onMain.add("resumed"));
        // At 49 ms nothing is due. One more millisecond reaches 50 and runs the timeout and the
        // resume in scheduling order, without the disposed task.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(49));
        assertTrue(onMain.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(List.of("timeout", "resumed"), onMain);
    }

    @Test
    public void segmentFactoryLinksTheNewSegment() {
        PermitSegment previous = new PermitSegment(6, null, 0);
        // invoke(id, previous) builds segment 7 whose prev is the given segment.
        PermitSegment segment = (PermitSegment) SemaphoreSegmentFactory.INSTANCE.invoke(7L, previous);
        assertEquals(7, segment.id);
        assertSame(previous, segment.prev);
    }

    @Test
    public void encodersHaveNoEncoderForAnyValue() {
        // Both registries throw a RuntimeException naming the value's class, for a String and an
        // Integer alike.
        assertEquals("No encoder for java.lang.String",
                assertThrows(RuntimeException.class, () -> EventTypeEncoders.INSTANCE.encode("", null)).getMessage());
        assertEquals("No encoder for java.lang.Integer",
                assertThrows(RuntimeException.class, () -> ResponseEncoderRegistry.INSTANCE.encode(5, null)).getMessage());
    }

    @Test
    public void barcodeOptionsCarryTheTagUnderItsAnnotationType() {
        // buildRequest keeps the call name and stores 256 in properties under a class key.
        EncodedOptions options = BarcodeOptionsUtil.buildRequest(256, new ChannelCall("formats", new HashMap<>()));
        assertEquals("formats", options.name);
        assertEquals(256, ((zzfe) options.properties.get(zzfe.class)).zza());
        zzfe key = new zzfa().zza(1).zzb();
        zzfe value = new zzfa().zza(2).zzb();
        HashMap<Object, Object> map = new HashMap<>();
        BarcodeOptionsUtil.putAnnotation(key, map, value, new HashMap<>());
        // The value lands under the class, not under the key instance.
        assertSame(value, map.get(zzfe.class));
    }

    @Test
    public void cursorColumnsAreReadOrNull() {
        List<String> lookups = new ArrayList<>();
        // getColumnIndex is wrapped to record each lookup.
        MatrixCursor cursor = new MatrixCursor(new String[]{"id", "amount", "name", "note"}) {
            @Override
            public int getColumnIndex(String column) {
                lookups.add(column);
                return super.getColumnIndex(column);
            }
        };
        // A long beyond int range and non-numeric text exercise the type handling.
        cursor.addRow(new Object[]{7, 12_500_000_000L, "Ana", "not a number"});
        cursor.moveToFirst();
        assertEquals(Integer.valueOf(7), CursorColumnReader.getIntOrNull(cursor, "id"));
        assertEquals(Long.valueOf(12_500_000_000L), CursorColumnReader.getLongOrNull(cursor, "amount"));
        assertEquals("Ana", CursorColumnReader.getStringOrNull(cursor, "name"));
        // Text that is not a number reads as null instead of throwing.
        assertNull(CursorColumnReader.getIntOrNull(cursor, "note"));
        // A missing column reads as null for strings and longs alike.
        assertNull(CursorColumnReader.getStringOrNull(cursor, "missing"));
        assertNull(CursorColumnReader.getLongOrNull(cursor, "missing"));
        // Each read looks up its column exactly once, in call order.
        assertEquals(List.of("id", "amount", "name", "note", "missing"), lookups);
    }

    @Test
    public void widgetTypesMapToTheirCases() {
        String names = "PROGRESS_BAR COMBO_BOX MENU LIST RADIO_GROUP MENU_ITEM MENU_ITEM_CHECKBOX MENU_ITEM_RADIO NONE";
        for (int i = 0; i < 9; i++) {
            // Each constant's slot holds its ordinal plus one, from 1 for PROGRESS_BAR to 9 for
            // NONE.
            assertEquals(i + 1, WidgetTypeSwitchMap.ordinalMap[WidgetType.valueOf(names.split(" ")[i]).ordinal()]);
        }
    }
}
