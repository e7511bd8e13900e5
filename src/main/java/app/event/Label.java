/*
 * Immutable event value: getText returns the text given at construction, unchanged.
 */
package app.event;

/**
 * EventBus event carrying a text, such as the path of a picked photo.
 */
public class Label {

    private final String text;

    public Label(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
