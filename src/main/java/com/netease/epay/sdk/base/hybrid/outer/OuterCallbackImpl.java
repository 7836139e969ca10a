package com.netease.epay.sdk.base.hybrid.outer;

import com.netease.epay.sdk.base.event.EpayEvent;
import com.netease.epay.sdk.base.hybrid.JsCallback;
import com.netease.epay.sdk.base.hybrid.common.FinanceRep;

/**
 * Hands an answer to the listener of OuterHybrid as an EpayEvent: success for code 0, the code and
 * message otherwise, the result as the event's object.
 */
public class OuterCallbackImpl extends JsCallback {

    private final OuterHybrid.OuterCommonCallBack commonCallBack;

    public OuterCallbackImpl(OuterHybrid.OuterCommonCallBack commonCallBack) {
        this.commonCallBack = commonCallBack;
    }

    @Override
    public void confirm(FinanceRep rep) {
        if (commonCallBack == null || rep == null) {
            return;
        }
        EpayEvent event = new EpayEvent();
        event.isSucc = "0".equals(rep.code);
        event.code = rep.code;
        event.desp = rep.msg;
        event.obj = rep.result;
        commonCallBack.onResult(rep.command, event);
    }

    @Override
    public JsCallback newInstance(String callbackId) {
        return new OuterCallbackImpl(commonCallBack);
    }
}
