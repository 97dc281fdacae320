/*
 * White-balance states of a frame; CameraTest keeps only CONVERGED frames as settled.
 */
package unnamed;

public enum WhiteBalanceState {
    SEARCHING,
    CONVERGED
}
