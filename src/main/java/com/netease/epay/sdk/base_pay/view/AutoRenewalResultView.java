/*
 * Shows the result of an auto-renewal signing as a vertical list of labelled rows, and lets the
 * user open the payment-order setting from one of them. Every constructor funnels into the
 * four-argument one, which inflates the layout and wires the rows once. showInfo fills three rows
 * and stores the renewal id, which the pay-order row's click handler reads later. So showInfo must
 * run before that row is tapped, or the tap does nothing beyond being tracked.
 */
package com.netease.epay.sdk.base_pay.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.netease.epay.sdk.base.model.AutoRenewalInfo;
import com.netease.epay.sdk.base.view.CommonItemLayout;
import com.netease.epay.sdk.base_pay.R;
import com.netease.epay.sdk.controller.ControllerCallback;
import com.netease.epay.sdk.controller.ControllerJsonBuilder;
import com.netease.epay.sdk.controller.ControllerResult;
import com.netease.epay.sdk.controller.ControllerRouter;

import tracking.ViewClickTracker;

public class AutoRenewalResultView extends LinearLayout {
    private CommonItemLayout itemServiceName;
    private CommonItemLayout itemPlatformAccount;
    private CommonItemLayout itemServiceDesc;
    private CommonItemLayout itemPaySequence;
    private String autoRenewalId;

    public AutoRenewalResultView(Context context) {
        this(context, null);
    }

    public AutoRenewalResultView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoRenewalResultView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public AutoRenewalResultView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Inflates into this view itself, then keeps references to the four rows. The pay-sequence row
     * gets no value from showInfo; it serves only as a click target.
     */
    private void init() {
        inflate(getContext(), R.layout.epaysdk_view_auto_renewal_result, this);
        itemServiceName = findViewById(R.id.item_service_name);
        itemPlatformAccount = findViewById(R.id.item_platform_account);
        itemServiceDesc = findViewById(R.id.item_service_desc);
        itemPaySequence = findViewById(R.id.item_pay_sequence);
        itemPaySequence.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                // autoRenewalId stays null until showInfo runs, and an empty id is treated the
                // same way. In both cases no routing happens.
                if (!TextUtils.isEmpty(autoRenewalId)) {
                    ControllerRouter.route("setAutoRenewalPaySequence", AutoRenewalResultView.this.getContext(), ControllerJsonBuilder.getSetAutoRenewalPaySequenceJson(autoRenewalId), new ControllerCallback() {
                        @Override
                        public void dealResult(ControllerResult result) {

                        }
                    });
                }
            }
        });
    }


    /**
     * info must not be null. Each call replaces the stored id, so a later tap always uses the
     * latest info.
     */
    public void showInfo(AutoRenewalInfo info) {
        this.autoRenewalId = info.autoRenewalId;
        itemServiceName.setValue(info.serviceContent);
        itemPlatformAccount.setValue(info.platformAccountId);
        itemServiceDesc.setValue(info.serviceDesc);
    }

}
