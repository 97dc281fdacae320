package unnamed;

/**
 * Any value passed to encode raises the missing-encoder error.
 */
public final class ResponseEncoderRegistry
implements PayloadEncoder {
    public static final ResponseEncoderRegistry INSTANCE = new ResponseEncoderRegistry();

    static {
        // Builds descriptors for tags 1 and 2 with the default integer encoding.
        EncoderUtil.buildDescriptor(EncoderUtil.withProperty(ProtoField.class, new ProtoFieldImpl(1, ProtoIntEncoding.DEFAULT)));
        EncoderUtil.buildDescriptor(EncoderUtil.withProperty(ProtoField.class, new ProtoFieldImpl(2, ProtoIntEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object context) {
        throw EncoderUtil.missingEncoder(value);
    }
}
