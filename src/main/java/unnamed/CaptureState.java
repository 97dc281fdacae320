package unnamed;

public final class CaptureState {
    private final FocusState focusState;
    private final ExposureState exposureState;
    private final WhiteBalanceState whiteBalanceState;

    public CaptureState(FocusState focusState, ExposureState exposureState, WhiteBalanceState whiteBalanceState) {
        this.focusState = focusState;
        this.exposureState = exposureState;
        this.whiteBalanceState = whiteBalanceState;
    }

    public FocusState getFocusState() {
        return focusState;
    }

    public ExposureState getExposureState() {
        return exposureState;
    }

    public WhiteBalanceState getWhiteBalanceState() {
        return whiteBalanceState;
    }
}
