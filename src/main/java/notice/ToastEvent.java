package notice;

/** Posted with a text to toast. */
public class ToastEvent {

    public String text;

    public ToastEvent(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
