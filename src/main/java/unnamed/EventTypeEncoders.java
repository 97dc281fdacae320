package unnamed;

/**
 * Encoding any value through this instance always throws the missing-encoder error.
 */
public final class EventTypeEncoders
implements PayloadEncoder {
    public static final EventTypeEncoders INSTANCE = new EventTypeEncoders();

    static {
        // Builds property descriptors for proto fields 3, 4 and 5, all with the default integer
        // encoding.
        EncoderUtil.buildDescriptor(EncoderUtil.withProperty(ProtoField.class, new ProtoFieldImpl(3, ProtoIntEncoding.DEFAULT)));
        EncoderUtil.buildDescriptor(EncoderUtil.withProperty(ProtoField.class, new ProtoFieldImpl(4, ProtoIntEncoding.DEFAULT)));
        EncoderUtil.buildDescriptor(EncoderUtil.withProperty(ProtoField.class, new ProtoFieldImpl(5, ProtoIntEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object context) {
        throw EncoderUtil.missingEncoder(value);
    }
}
