package events;

/** Posted when the recent avatar result asks for a dialog: {@code data} is what it shows. */
public class NeedShowDialogEvent {

    public Object data;

    public NeedShowDialogEvent(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }
}
