package dd;

/** Posted when a comment is sent ({@code success}). */
public class CommentEvent {

    public boolean success;

    public CommentEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
