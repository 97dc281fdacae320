/*
 * Selects how a scan session throttles detection; TimeoutTask ends the NORMAL pause.
 */
package unnamed;

/** NORMAL pauses detection for detectionTimeout after each scan; UNRESTRICTED scans every frame. */
public enum ScanMode {
    NORMAL,
    UNRESTRICTED
}
