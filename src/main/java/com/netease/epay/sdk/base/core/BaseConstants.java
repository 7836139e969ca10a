package com.netease.epay.sdk.base.core;

import android.os.Build;

import com.netease.epay.sdk.base.R;

/**
 * Constants the epay SDK's base layer shares.
 */
public class BaseConstants {
    /** The device model sent with requests and to H5 pages: maker and model. */
    public static final String PHONE_MODEL_NAME = Build.MANUFACTURER + " " + Build.MODEL;

    /**
     * The signing code that requests without a session are signed with. It is issued by the pay
     * server, which this build does not have; the empty code signs with the message alone.
     */
    public static final String SECRET_CODE = "";

    /** The H5 login page; SdkConfig.setEpaySdkUrl moves it to the host of the SDK's API url. */
    public static String EPAY_H5_LOGIN_URL = "https://epay.example/wap/h5/login.htm";

    /** View tag key of the label that risk collection records for a touched view. */
    public static final int VIEW_TAG_KEY_RISK_LABEL = R.id.epaysdk_view_tag_risk_label;
}
