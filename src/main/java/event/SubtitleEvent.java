package event;

/** Posted when a video widget's value changes: {@code key} (the record) and its {@code value}. */
public class SubtitleEvent {

    public String key;
    public String value;

    public SubtitleEvent(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
