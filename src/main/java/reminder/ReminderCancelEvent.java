package reminder;

/** Posted to cancel a reminder. */
public class ReminderCancelEvent {

}
