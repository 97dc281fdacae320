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
        Class<ProtoField> clazz = ProtoField.class;
        ProtoIntEncoding encoding = ProtoIntEncoding.DEFAULT;
        EncoderUtil.buildDescriptor(EncoderUtil.withProperty(clazz, new ProtoFieldImpl(3, encoding)));
        Class<ProtoField> clazz2 = ProtoField.class;
        ProtoIntEncoding encoding2 = ProtoIntEncoding.DEFAULT;
        EncoderUtil.buildDescriptor(EncoderUtil.withProperty(clazz2, new ProtoFieldImpl(4, encoding2)));
        Class<ProtoField> clazz3 = ProtoField.class;
        ProtoIntEncoding encoding3 = ProtoIntEncoding.DEFAULT;
        EncoderUtil.buildDescriptor(EncoderUtil.withProperty(clazz3, new ProtoFieldImpl(5, encoding3)));
    }

    @Override
    public final void encode(Object value, Object context) {
        throw EncoderUtil.missingEncoder(value);
    }
}
