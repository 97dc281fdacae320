package unnamed;

public interface CameraControlHandle {
}
