package searchevent;

/** Posted when the search page turns dark ({@code isDark}) or light. */
public class ThemeChangedEvent {

    public boolean isDark;

    public ThemeChangedEvent(boolean isDark) {
        this.isDark = isDark;
    }

    public boolean isDark() {
        return isDark;
    }
}
