package squareevent;

/** Posted when the circle {@code squareId} is followed or unfollowed. */
public class FollowSquareEvent {

    public String squareId;
    public boolean isFollowed;

    public FollowSquareEvent(String squareId, boolean isFollowed) {
        this.squareId = squareId;
        this.isFollowed = isFollowed;
    }

    public String getSquareId() {
        return squareId;
    }

    public boolean isFollowed() {
        return isFollowed;
    }
}
