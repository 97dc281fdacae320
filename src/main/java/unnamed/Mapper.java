package unnamed;

public final class Mapper implements ValueMapper {
    public final int kind;
    public final Object target;

    public Mapper(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object map(Object input) {
        switch (kind) {
            case 2: {
                ShutdownCallback completer = (ShutdownCallback) target;
                if (input == null) {
                    completer.set(null);
                } else {
                    completer.setException((Throwable) input);
                }
                return null;
            }
            default: {
                return FutureAdapter.getFuture(new PosChannelHandler(0, (CoroutineJob) input));
            }
        }
    }
}
