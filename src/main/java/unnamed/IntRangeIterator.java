package unnamed;

import java.util.Iterator;

public final class IntRangeIterator implements Iterator<Integer> {
    private final int end;
    private int next;
    public boolean hasMore;

    public IntRangeIterator(int start, int end) {
        this.end = end;
        next = start;
        hasMore = start < end;
    }

    public int nextInt() {
        int value = next++;
        hasMore = next < end;
        return value;
    }

    @Override
    public boolean hasNext() {
        return hasMore;
    }

    @Override
    public Integer next() {
        return nextInt();
    }
}
