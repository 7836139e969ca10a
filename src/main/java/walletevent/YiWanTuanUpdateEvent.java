package walletevent;

/** Posted when the wallet's group-buy data changes. */
public class YiWanTuanUpdateEvent {

}
