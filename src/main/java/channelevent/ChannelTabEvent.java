package channelevent;

/** Posted when the channel tab is chosen. */
public class ChannelTabEvent {

}
