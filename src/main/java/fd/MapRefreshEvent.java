package fd;

/** Posted when the favourite maps must reload. */
public class MapRefreshEvent {

}
