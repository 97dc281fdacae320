package unnamed;

public enum ExposureState {
    SEARCHING,
    CONVERGED
}
