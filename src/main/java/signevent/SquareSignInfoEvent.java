package signevent;

import com.netease.gl.servicefeed.feed.bean.square.SquareSignInfo;

/** Posted when the sign-in info of the circle {@code squareId} changes. */
public class SquareSignInfoEvent {

    public String squareId;
    public SquareSignInfo mSignInfo;

    public SquareSignInfoEvent(String squareId, SquareSignInfo mSignInfo) {
        this.squareId = squareId;
        this.mSignInfo = mSignInfo;
    }

    public String getSquareId() {
        return squareId;
    }

    public SquareSignInfo getSignInfo() {
        return mSignInfo;
    }
}
