package callback;

/** The marker of the small holders that hand values into a callback. */
public interface Callback {
}
