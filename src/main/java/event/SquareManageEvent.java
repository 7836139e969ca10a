package event;

/** Posted when the circle management changes. */
public class SquareManageEvent {

}
