package com.netease.epay.sdk.base.hybrid;

import com.netease.epay.sdk.base.hybrid.common.FinanceRep;

/**
 * The way back to the page for one call. A permanent callback stays registered on the page after
 * it is answered, so that it can be answered again.
 */
public abstract class JsCallback {

    protected boolean isPermanent;

    public void setPermanent(boolean permanent) {
        this.isPermanent = permanent;
    }

    public boolean isPermanent() {
        return isPermanent;
    }

    public abstract void confirm(FinanceRep rep);

    /**
     * Whether the page's call behind this callback is gone, so that no answer should be sent. Every
     * callback here answers through its web view for as long as the page lives, so none expires.
     */
    public boolean isExpired() {
        return false;
    }

    /**
     * A callback of the same kind that answers under another callback id of the page.
     */
    public abstract JsCallback newInstance(String callbackId);
}
