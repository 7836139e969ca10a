package channel;

/** Posted when a channel session changes: {@code type} tells how. */
public class ChannelChangeEvent {

    public String id;
    public int type;

    public ChannelChangeEvent(String id, int type) {
        this.id = id;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }
}
