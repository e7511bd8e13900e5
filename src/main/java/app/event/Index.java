/*
 * Immutable event value: getIndex returns the int given at construction, unchanged.
 */
package app.event;

/**
 * EventBus event carrying an index, such as a payment result code (0 = success).
 */
public class Index {

    private final int index;

    public Index(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
