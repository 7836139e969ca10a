package compevent;

/** Posted when an order of a circle component changes. */
public class OrderEvent {

    public String squareId;
    public String guildId;
    public String orderId;
    public String action;
    public String state;
    public String promotion;
    public String extra;

    public OrderEvent(String squareId, String guildId, String orderId, String action, String state, String promotion, String extra) {
        this.squareId = squareId;
        this.guildId = guildId;
        this.orderId = orderId;
        this.action = action;
        this.state = state;
        this.promotion = promotion;
        this.extra = extra;
    }

    public String getSquareId() {
        return squareId;
    }

    public String getGuildId() {
        return guildId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getAction() {
        return action;
    }

    public String getState() {
        return state;
    }

    public String getPromotion() {
        return promotion;
    }

    public String getExtra() {
        return extra;
    }
}
