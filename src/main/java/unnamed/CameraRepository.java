package unnamed;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class CameraRepository {
    public final Object lock = new Object();
    public final Map<String, CameraInternalHandle> cameras = new LinkedHashMap<>();
    public final Set<CameraInternalHandle> releasingCameras = new HashSet<>();
    public ListenableResult deinitFuture;
    public ShutdownCallback deinitCompleter;
}
