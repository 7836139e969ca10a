package videoevent;

/** Posted when the video feedback dialog shows ({@code isShow}) or hides. */
public class FeedbackDialogEvent {

    public boolean isShow;

    public FeedbackDialogEvent(boolean isShow) {
        this.isShow = isShow;
    }

    public boolean isShow() {
        return isShow;
    }
}
