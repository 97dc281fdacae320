package unnamed;

import android.content.Context;
import android.view.OrientationEventListener;

import java.util.ArrayList;
import java.util.List;

public final class RotationProvider {
    public final Object lock = new Object();
    public final OrientationEventListener orientationListener;
    public final List<Object> listeners = new ArrayList<>();
    public int lastRotation = -1;

    public RotationProvider(Context context) {
        orientationListener = new OrientationEventListener(context) {
            @Override
            public void onOrientationChanged(int orientation) {
                synchronized (lock) {
                    lastRotation = orientation;
                }
            }
        };
        orientationListener.enable();
    }
}
