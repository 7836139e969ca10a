package userevent;

/** Posted with a user to handle. */
public class UserEvent {

    public Object user;

    public UserEvent(Object user) {
        this.user = user;
    }

    public Object getUser() {
        return user;
    }
}
