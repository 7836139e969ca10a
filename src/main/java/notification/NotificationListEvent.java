package notification;

import java.util.List;

/** Posted with the unread notifications. */
public class NotificationListEvent {

    public List notifications;

    public NotificationListEvent(List notifications) {
        this.notifications = notifications;
    }

    public List getNotifications() {
        return notifications;
    }
}
