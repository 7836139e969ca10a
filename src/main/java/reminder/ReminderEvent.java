package reminder;

/** Posted to show a reminder. */
public class ReminderEvent {

}
