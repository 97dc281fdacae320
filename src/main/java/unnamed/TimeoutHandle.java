/*
 * Exposes one dispose method that releases whatever the implementer holds.
 */
package unnamed;

public interface TimeoutHandle {
    void dispose();
}
