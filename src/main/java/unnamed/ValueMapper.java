/*
 * A single-method mapping from one Object to another, called map.
 */
package unnamed;

public interface ValueMapper {
    Object map(Object input);
}
