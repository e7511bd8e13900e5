/*
 * Immutable event value: getMode returns the int given at construction; the class itself sets no
 * range on it.
 */
package app.event;

/**
 * EventBus event asking the blow lists to reload; the mode tells what happened
 * (0 after a purchase, 1 after a login).
 */
public class Mode {

    private final int mode;

    public Mode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }
}
