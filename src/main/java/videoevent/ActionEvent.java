package videoevent;

/** Posted with a video page action. */
public class ActionEvent {

    public int action;

    public ActionEvent(int action) {
        this.action = action;
    }

    public int getAction() {
        return action;
    }
}
