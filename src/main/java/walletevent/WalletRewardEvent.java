package walletevent;

/** Posted when a wallet reward arrives. */
public class WalletRewardEvent {

}
