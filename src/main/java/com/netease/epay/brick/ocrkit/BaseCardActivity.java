package com.netease.epay.brick.ocrkit;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.netease.epay.sdk.base.datacoll.DataCollect;
import com.netease.epay.sdk.base.datacoll.DataPointWrapper;

import java.util.Map;

/**
 * The base of the card scan screens: the licence and model paths and the billing request class
 * that the launcher passes, the screen width, and the data points of the scan.
 */
public abstract class BaseCardActivity extends FragmentActivity {

    public static final String EXTRA_LICENSE_PATH = "extra_license_path";
    public static final String EXTRA_MODEL_PATH = "extra_model_path";
    public static final String EXTRA_BIZ_NET_CALLER = "extra_biz_net_caller";

    protected String pathLic;
    protected String pathModel;
    protected int screenWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        if (getIntent() != null) {
            pathLic = getIntent().getStringExtra(EXTRA_LICENSE_PATH);
            pathModel = getIntent().getStringExtra(EXTRA_MODEL_PATH);
        }
    }

    protected void dataCollect(String category, String eventId, String label, Map<String, String> attrs) {
        DataCollect.append(new DataPointWrapper()
                .category(category)
                .eventId(eventId)
                .label(label)
                .attrs(attrs)
                .build());
    }

    /** Counts one recognition through the launcher's billing request; nothing when none was given. */
    protected void billCount(String requestId, String bizType) {
        String callerClass = getIntent() == null ? null : getIntent().getStringExtra(EXTRA_BIZ_NET_CALLER);
        if (TextUtils.isEmpty(callerClass)) {
            return;
        }
        try {
            IBizNetCaller caller = (IBizNetCaller) Class.forName(callerClass).newInstance();
            caller.billCount(getApplicationContext(), requestId, bizType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
