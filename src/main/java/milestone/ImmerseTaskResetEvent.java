package milestone;

/** Posted when the immersive video task resets. */
public class ImmerseTaskResetEvent {

}
