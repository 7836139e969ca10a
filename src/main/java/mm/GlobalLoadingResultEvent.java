package mm;

/** Posted when the global loading ends ({@code isSuccess}). */
public class GlobalLoadingResultEvent {

    public boolean isSuccess;

    public GlobalLoadingResultEvent(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public boolean isSuccess() {
        return isSuccess;
    }
}
