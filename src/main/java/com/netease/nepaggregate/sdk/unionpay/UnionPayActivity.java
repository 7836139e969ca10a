/*
 * Hosts the UnionPay flow for a UnionPayHandler policy. On first creation it takes the current pay
 * task's policy from the NEPAggregatePayContext singleton and calls start on it. When the SDK's
 * screen returns, onActivityResult passes the Intent to handleResult. Either step reports
 * ERROR_FAIL on CHANNEL_ANDROIDPAY through exitCallback when no task is active or its policy is
 * not a UnionPayHandler.
 */
package com.netease.nepaggregate.sdk.unionpay;

import android.content.Intent;
import android.os.Bundle;

import com.netease.nepaggregate.sdk.BaseActivity;
import com.netease.nepaggregate.sdk.NEPAggregatePayContext;
import com.netease.nepaggregate.sdk.open.NEPAggregatePay;
import com.netease.nepaggregate.sdk.open.NEPAggregatePayResult;
import com.netease.nepaggregate.sdk.pay.PayPolicy;

/**
 * @see UnionPayHandler
 */
public class UnionPayActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null bundle means the activity is being recreated; skipping start then keeps the
        // payment from being launched a second time.
        if (savedInstanceState == null) {
            NEPAggregatePayContext context = NEPAggregatePayContext.getInstance();
            // Shared singleton state that must already hold the running task when this activity
            // opens.
            NEPAggregatePay aggregatePay = context.curPayTask;
            if(aggregatePay== null){
                // The channel is CHANNEL_ANDROIDPAY here whatever the seType, since there is no
                // policy to ask for its channel.
                NEPAggregatePayResult result = NEPAggregatePayResult.makeResult(NEPAggregatePayResult.PayCode.ERROR_FAIL, NEPAggregatePayResult.Channel.CHANNEL_ANDROIDPAY);
                context.exitCallback.onResult(result);
                return;
            }
            PayPolicy payPolicy = aggregatePay.payPolicy;
            if (!(payPolicy instanceof UnionPayHandler)) {
                NEPAggregatePayResult result = NEPAggregatePayResult.makeResult(NEPAggregatePayResult.PayCode.ERROR_FAIL, NEPAggregatePayResult.Channel.CHANNEL_ANDROIDPAY);
                context.exitCallback.onResult(result);
                return;
            }
            ((UnionPayHandler) payPolicy).start(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        NEPAggregatePayContext context = NEPAggregatePayContext.getInstance();
        NEPAggregatePay aggregatePay = context.curPayTask;
        if(aggregatePay== null){
            NEPAggregatePayResult result = NEPAggregatePayResult.makeResult(NEPAggregatePayResult.PayCode.ERROR_FAIL, NEPAggregatePayResult.Channel.CHANNEL_ANDROIDPAY);
            context.exitCallback.onResult(result);
            return;
        }
        PayPolicy payPolicy = aggregatePay.payPolicy;
        if (!(payPolicy instanceof UnionPayHandler)) {
            NEPAggregatePayResult result = NEPAggregatePayResult.makeResult(NEPAggregatePayResult.PayCode.ERROR_FAIL, NEPAggregatePayResult.Channel.CHANNEL_ANDROIDPAY);
            context.exitCallback.onResult(result);
            return;
        }
        ((UnionPayHandler) payPolicy).handleResult(data);
    }

    /**
     * The empty body ignores back presses, so the user cannot leave this screen with Back while
     * the payment runs.
     */
    @Override
    public void onBackPressed() {
    }
}
