package unnamed;

public final class SemaphoreSegmentFactory
extends FunctionRef
implements BinaryFunction {
    /**
     * Function reference to createSegment with arity 2.
     */
    public static final SemaphoreSegmentFactory INSTANCE = new SemaphoreSegmentFactory(2, SemaphoreSupport.class, "createSegment",
            "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1);

    @Override
    public final Object invoke(Object id, Object previous) {
        // Builds the segment with the given id, linked to the previous segment.
        long segmentId = ((Number) id).longValue();
        PermitSegment previousSegment = (PermitSegment) previous;
        return new PermitSegment(segmentId, previousSegment, 0);
    }

    public SemaphoreSegmentFactory(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
