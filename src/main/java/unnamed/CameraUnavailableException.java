package unnamed;

public final class CameraUnavailableException extends Exception {
}
