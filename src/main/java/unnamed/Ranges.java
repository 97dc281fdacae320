package unnamed;

public final class Ranges {
    public static IntRangeValue until(int start, int end) {
        return new IntRangeValue(start, end);
    }
}
