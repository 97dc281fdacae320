/*
 * Receives a single result object to pass on.
 */
package unnamed;

public interface SuccessListener {
    void forwardResult(Object result);
}
