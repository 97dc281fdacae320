package unnamed;

/**
 * Any value passed to encode raises the missing-encoder error.
 */
public final class ResponseEncoderRegistry
implements PayloadEncoder {
    public static final ResponseEncoderRegistry INSTANCE = new ResponseEncoderRegistry();

    static {
        // Builds descriptors for tags 1 and 2 with the default integer encoding.
        Class<ProtoTag> clazz = ProtoTag.class;
        TagIntEncoding encoding = TagIntEncoding.DEFAULT;
        EncoderUtil.buildDescriptor(EncoderUtil.withTagProperty(clazz, new ProtoTagImpl(1, encoding)));
        Class<ProtoTag> clazz2 = ProtoTag.class;
        TagIntEncoding encoding2 = TagIntEncoding.DEFAULT;
        EncoderUtil.buildDescriptor(EncoderUtil.withTagProperty(clazz2, new ProtoTagImpl(2, encoding2)));
    }

    @Override
    public final void encode(Object value, Object context) {
        throw EncoderUtil.missingEncoder(value);
    }
}
