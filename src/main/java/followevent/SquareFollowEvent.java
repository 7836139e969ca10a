package followevent;

import com.netease.gl.servicefeed.feed.bean.square.SquareFollowInfo;

/** Posted when the user's follow of the circle {@code squareId} changes. */
public class SquareFollowEvent {

    public SquareFollowInfo squareFollowInfo;
    public String squareId;

    public SquareFollowEvent(SquareFollowInfo squareFollowInfo, String squareId) {
        this.squareFollowInfo = squareFollowInfo;
        this.squareId = squareId;
    }

    public SquareFollowInfo getSquareFollowInfo() {
        return squareFollowInfo;
    }

    public String getSquareId() {
        return squareId;
    }
}
