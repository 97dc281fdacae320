package unnamed;

import java.util.Iterator;

public final class IntRangeValue implements Iterable<Integer> {
    public final int start;
    public final int end;

    public IntRangeValue(int start, int end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public Iterator<Integer> iterator() {
        return new IntRangeIterator(start, end);
    }
}
