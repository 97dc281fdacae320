/*
 * Keeps one BarcodeScanSession in a final field set at construction.
 */
package unnamed;

public final class ScanSessionHolder {
    public final BarcodeScanSession session;

    public ScanSessionHolder(BarcodeScanSession session) {
        this.session = session;
    }
}
