package unnamed;

public final class ResultHolder {
    public Object value;
}
