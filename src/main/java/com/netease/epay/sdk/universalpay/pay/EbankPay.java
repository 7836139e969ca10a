/*
 * Online-bank pay option, built either from one bank entry (its URL and bank id) or from the bank
 * list entry (the list URL from the home data, with no bank id). It sorts at position 3, is never
 * clickable, and is selectable while its chooser is usable. Paying routes to "h5onlinebank" with
 * the URL and bank id and hands the result to UniversalPayController.
 */
package com.netease.epay.sdk.universalpay.pay;

import android.app.Activity;

import com.netease.epay.sdk.base_pay.model.HomeData;
import com.netease.epay.sdk.controller.ControllerCallback;
import com.netease.epay.sdk.controller.ControllerJsonBuilder;
import com.netease.epay.sdk.controller.ControllerResult;
import com.netease.epay.sdk.controller.ControllerRouter;
import com.netease.epay.sdk.universalpay.UniversalPayController;
import com.netease.epay.sdk.universalpay.model.EbankItemModel;
import com.netease.epay.sdk.universalpay.model.EbankListModel;

public class EbankPay extends AbsPay implements Sortable {

    private String url;
    private String bankId;

    public EbankPay(HomeData payMethodModel, EbankItemModel payChooser, String originalJson) {
        super(payMethodModel, payChooser, originalJson);
        url = payChooser.ebankUrl;
        bankId = payChooser.bankId;
    }

    public EbankPay(HomeData payMethodModel, EbankListModel payChooser, String originalJson) {
        super(payMethodModel, payChooser, originalJson);
        // bankId stays null for the list entry, so the h5 route gets only the list URL.
        url = payMethodModel.ebankInfo.ebankListUrl;
        // Pushes the list's usability and note from ebankInfo into the chooser, so selectable()
        // reflects them.
        payChooser.setUseable(payMethodModel.ebankInfo.isUseable, payMethodModel.ebankInfo.note);
    }

    @Override
    public boolean selectable() {
        // With no chooser the option counts as selectable.
        return iPayChooser != null ? iPayChooser.isUsable() : true;
    }

    @Override
    public int index() {
        return 3;
    }

    @Override
    public boolean clickable() {
        return false;
    }

    @Override
    public void toPay(final Activity activity) {
        ControllerRouter.route("h5onlinebank", activity, ControllerJsonBuilder.getH5OnLineBankJson(url, bankId), new ControllerCallback() {
            public void dealResult(ControllerResult result) {
                UniversalPayController.handlePayResult(activity, result);
            }
        });
    }
}
