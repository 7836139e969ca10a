/*
 * Routes taps on a payment option's link text to the listener that matches why the option cannot
 * be used. The choice is made once, in the constructor, from the option's type and useable value.
 * A card needing a re-sign gets CardResignListener, and a balance needing a certificate install,
 * an upgrade or a certificate gets the matching balance listener. Options in any other state get
 * no listener, so their taps are only tracked.
 */
package com.netease.epay.sdk.pay.listener;

import android.text.TextUtils;
import android.view.View;

import com.netease.epay.sdk.base.model.Card;
import com.netease.epay.sdk.base.model.IPayChooser;
import com.netease.epay.sdk.base_pay.model.BalanceInfo;

import tracking.ViewClickTracker;

public class PayChooserLinkTextClickListener implements View.OnClickListener {

    private View.OnClickListener realListener;
    protected IPayChooser payChooser;

    public PayChooserLinkTextClickListener(IPayChooser payChooser) {
        this.payChooser = payChooser;
        // The listener is chosen only here, so a later change to the chooser's useable value does
        // not change what a tap does.
        realListener = genRealListener(payChooser);
    }

    // Picks the listener matching the chooser's unusable state, or null if none applies
    private View.OnClickListener genRealListener(IPayChooser payChooser) {
        if (payChooser instanceof Card) {
            final Card card = (Card) payChooser;

            // Only this useable value leads to a card re-sign; any other card state yields null.
            if (TextUtils.equals(card.useable, "QUICKPAY_PLATFORM_NOT_SUPPORT_PAYGATE")) {
                return new CardResignListener(card);
            }

        } else if (payChooser instanceof BalanceInfo) {
            final BalanceInfo balance = (BalanceInfo) payChooser;
            final String balanceUseable = balance.useable;

            if (TextUtils.equals("NEED_INSTALL_CERTIFICATE", balanceUseable)) {
                return new BalanceInstallCertificateListener(balance);
            } else if (TextUtils.equals("NEED_UPGRADE", balanceUseable)) {
                return new BalanceUpgradeListener(balance);
            } else if (TextUtils.equals("NEED_CERTIFICATE", balanceUseable)) {
                // The certificate URL is passed as is; an empty URL makes that listener send a
                // Sentry report instead of opening a page.
                return new MultOrFakeUserVerifyListener(balance.certificateUrl);
            }

        }
        return null;
    }

    @Override
    public void onClick(View v) {
        ViewClickTracker.trackClick(v);
        // With no matching listener the tap is tracked and otherwise ignored.
        if (realListener != null) {
            realListener.onClick(v);
        }
    }
}
