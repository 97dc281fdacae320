/*
 * A Runnable subtype that declares no members of its own.
 */
package unnamed;

public interface TimeoutBlock extends Runnable {
}
