/*
 * A plain data holder for a card event: a quick-pay id, a mobile phone number, and flags for
 * password setup and one-key card adding.
 */
package com.netease.epay.sdk.base.event;

public class CardActivityEvent {

    public String quickPayId;
    public boolean isSetPsw;
    public String mobilePhone;
    public boolean isOneKeyAddCard;

    public CardActivityEvent() {
    }

    public CardActivityEvent(String quickPayId) {
        this.quickPayId = quickPayId;
    }
}
