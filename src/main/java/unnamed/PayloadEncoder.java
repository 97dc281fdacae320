package unnamed;

public interface PayloadEncoder {
    void encode(Object value, Object context);
}
