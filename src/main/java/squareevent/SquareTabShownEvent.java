package squareevent;

/** Posted when the circle tab shows. */
public class SquareTabShownEvent {

}
