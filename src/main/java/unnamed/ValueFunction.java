/*
 * A single-method function from one Object to another, called applyValue.
 */
package unnamed;

public interface ValueFunction {
    Object applyValue(Object input);
}
