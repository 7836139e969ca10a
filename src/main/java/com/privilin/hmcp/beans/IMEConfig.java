/*
 * Holds the input-method switching settings: whether switching is enabled, the acknowledgement
 * timeout in seconds, the current input-method type and the list of available input methods.
 * parseConfig resets the state and reads it from a string map, clamping the timeout to
 * IME_SWITCH_TIME_OUT and reporting the parsed values as an analytics event. setIMEList later
 * supplies the list, and an empty or null list turns switching off. isSupportSwitchIME needs both
 * the global config flag and a non-empty list.
 */
package com.privilin.hmcp.beans;

import android.text.TextUtils;

import com.privilin.hmcp.Constants;
import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.utils.HmIMEManager;
import com.privilin.hmcp.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class IMEConfig {
    public static final int IME_SWITCH_NOT_SUPPORT = 0;
    public static final int IME_SWITCH_SUPPORT = 1;

    public static final int IME_SWITCH_OFF = 0;
    public static final int IME_SWITCH_ON = 1;

    public static final int IME_TYPE_INSTANCE = 0;
    public static final int IME_TYPE_LOCAL = 1;

    public static final String INSTANCE_IME_DEFAULT = "com.sohu.inputmethod.sogou/.SogouIME";
    public static final String LOCAL_IME = "com.heshle.holderime/.HMHolderKeyboard";

    public static final int IME_SWITCH_TIME_OUT = 5; //最小超时时间

    private int currentIMEType;
    private ArrayList<IMEBean> mIMEList;
    private int switchIMEAckTimeout = IME_SWITCH_TIME_OUT;
    private boolean enableSwitchIME = true;

    public int getCurrentIMEType() {
        return currentIMEType;
    }

    public ArrayList<IMEBean> getIMEList() {
        return mIMEList;
    }

    /**
     * Returns the name of the first non-null bean whose isDefault is 1, or null when the list is
     * null, empty or has no such bean.
     */
    public String getInstanceIMEName() {
        if (mIMEList == null || mIMEList.size() == 0) {
            return null;
        } else {
            for (IMEBean bean : mIMEList) {
                if (bean != null) {
                    if (bean.isDefault == 1) {
                        return bean.name;
                    }
                }
            }
        }
        return null;
    }

    public String getLocalIMEName() {
        return LOCAL_IME;
    }

    public int getSwitchIMEAckTimeout() {
        return switchIMEAckTimeout;
    }

    public boolean isEnableSwitchIME() {
        return enableSwitchIME;
    }

    /**
     * 根据config和输入法列表判断切换输入法功能是否可用
     */
    public boolean isSupportSwitchIME() {
        // Only the global Constants.CONFIG_IME_TYPE and the list are checked here; enableSwitchIME
        // is not consulted, so callers that care must check isEnableSwitchIME separately.
        boolean configSupport = Constants.CONFIG_IME_TYPE == IME_SWITCH_SUPPORT;
        boolean imeListSupport = (mIMEList != null && mIMEList.size() > 0);

        return configSupport && imeListSupport;
    }

    /**
     * configMap must not be null, because get is called on it directly.
     */
    public void parseConfig(HashMap<String, String> configMap) {
        // 重置
        enableSwitchIME = true;
        mIMEList = null;
        currentIMEType = Constants.CONFIG_IME_TYPE;

        // An absent or empty value leaves switching enabled; a number of 1 or more enables it ("2"
        // gives true, "0" gives false), and a non-numeric value disables it.
        String enable = configMap.get("ime_switch_enable");
        if (!TextUtils.isEmpty(enable)) {
            try {
                enableSwitchIME = Integer.parseInt(enable) >= IME_SWITCH_SUPPORT;
            } catch (NumberFormatException e) {
                enableSwitchIME = false;
            }
        }

        // The timeout is not reset above, so an absent key keeps the value from the previous
        // parse; "3" is raised to 5, "10" stays 10, and a non-numeric value falls back to 5.
        String ackTimeout = configMap.get("ime_switch_ack_timeout");
        if (!TextUtils.isEmpty(ackTimeout)) {
            try {
                switchIMEAckTimeout = Integer.parseInt(ackTimeout);
                switchIMEAckTimeout = Math.max(switchIMEAckTimeout, IME_SWITCH_TIME_OUT);
            } catch (NumberFormatException e) {
                LogUtils.d(HmIMEManager.TAG, "parse act timeout error and set default value: " + IME_SWITCH_TIME_OUT);
                switchIMEAckTimeout = IME_SWITCH_TIME_OUT;
            }
        }

        LogUtils.d(HmIMEManager.TAG, "config->ime_type: " + Constants.CONFIG_IME_TYPE + "; " +
                "enable: " + enableSwitchIME + "; ack_time_out: " + switchIMEAckTimeout);

        // A JSONException is swallowed, so the event may carry only the fields put before the
        // failure.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ime_type", Constants.CONFIG_IME_TYPE);
            jsonObject.put("enable", enableSwitchIME);
            jsonObject.put("ack_time_out", switchIMEAckTimeout);
        } catch (JSONException ignore) {

        }
        CountlyUtil.recordEvent("12704", jsonObject.toString());
    }

    public void setCurrentIMEType(int currentIMEType) {
        this.currentIMEType = currentIMEType;
    }

    /**
     * A non-empty list does not turn switching back on; only parseConfig resets enableSwitchIME to
     * true.
     */
    public void setIMEList(ArrayList<IMEBean> mIMEList) {
        this.mIMEList = mIMEList;
        if (mIMEList == null || mIMEList.size() == 0) {
            enableSwitchIME = false;
        }
    }
}
