/* Stand-in for the one-click login SDK's prefetch listener (see QuickLogin). */
package com.netease.nis.quicklogin.listener;

import org.json.JSONObject;

public interface QuickLoginPreMobileListener {
    boolean onExtendMsg(JSONObject jsonObject);

    void onGetMobileNumberSuccess(String ydToken, String mobileNumber);

    void onGetMobileNumberError(String ydToken, String msg);
}
