package event;

/**
 * Posted on the event bus to ask a feed list to refresh: {@code type} names the list (5, 6 ...),
 * {@code byUser} tells a refresh that the user asked for, {@code gameCircleRefreshButton} one that came
 * from the game circle's refresh button.
 */
public class RefreshEvent {

    public final int type;
    public final boolean byUser;
    public final boolean gameCircleRefreshButton;

    public RefreshEvent(int type, boolean byUser) {
        this(type, byUser, false);
    }

    public RefreshEvent(int type, boolean byUser, boolean gameCircleRefreshButton) {
        this.type = type;
        this.byUser = byUser;
        this.gameCircleRefreshButton = gameCircleRefreshButton;
    }
}
