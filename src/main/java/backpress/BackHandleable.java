package backpress;

/**
 * A page that handles the back key itself: {@link #canHandleBack()} tells whether it wants the key now,
 * {@link #handleBack()} handles it. {@link #getLocalPageBackTarget()} names the page of a container that
 * takes the key (the page itself unless it says otherwise).
 */
public interface BackHandleable {

    boolean canHandleBack();

    void handleBack();

    default BackHandleable getLocalPageBackTarget() {
        return this;
    }
}
