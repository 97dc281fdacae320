package unnamed;

/**
 * Any value passed to encode raises the missing-encoder error.
 */
public final class ResponseEncoderRegistry
implements PayloadEncoder {
    public static final ResponseEncoderRegistry INSTANCE = new ResponseEncoderRegistry();

    static {
        // Builds descriptors for tags 1 and 2 with the default integer encoding.
        Class<ProtoField> clazz = ProtoField.class;
        ProtoIntEncoding encoding = ProtoIntEncoding.DEFAULT;
        EncoderUtil.buildDescriptor(EncoderUtil.withProperty(clazz, new ProtoFieldImpl(1, encoding)));
        Class<ProtoField> clazz2 = ProtoField.class;
        ProtoIntEncoding encoding2 = ProtoIntEncoding.DEFAULT;
        EncoderUtil.buildDescriptor(EncoderUtil.withProperty(clazz2, new ProtoFieldImpl(2, encoding2)));
    }

    @Override
    public final void encode(Object value, Object context) {
        throw EncoderUtil.missingEncoder(value);
    }
}
