package homeevent;

import com.netease.gl.serviceconfig.config.SquareRecord;

/** Posted when the user's record in the circle {@code squareId} changes. */
public class SquareRecordEvent {

    public SquareRecord squareRecord;
    public String squareId;

    public SquareRecordEvent(SquareRecord squareRecord, String squareId) {
        this.squareRecord = squareRecord;
        this.squareId = squareId;
    }

    public SquareRecord getSquareRecord() {
        return squareRecord;
    }

    public String getSquareId() {
        return squareId;
    }
}
