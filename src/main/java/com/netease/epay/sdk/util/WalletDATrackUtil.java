/*
 * Holds the string constants used as category, event and label values for wallet analytics events,
 * and forwards each tracking call to DATrackUtil.trackEvent.
 */
package com.netease.epay.sdk.util;

import com.netease.epay.sdk.datac.DATrackUtil;

import java.util.Map;

public class WalletDATrackUtil {
    /**
     * Category values name the screen an event belongs to; the payManagement string is also reused
     * as a label below.
     */
    public static class Category {
        public static final String MARKET_WALLET = "marketWallet";
        public static final String PAY_MANAGEMENT = "payManagement";
    }

    public static class EventID {
        public static final String WITHDRAW_CLICK = "withdrawClick";
        public static final String SERVICE_CLICK = "serviceClick";
        public static final String HELP_CLICK = "helpClick";
        public static final String BANK_CLICK = "bankClick";
        public static final String DETAIL_CLICK = "detailClick";
        public static final String ENTER = "enter";
        public static final String MANAGEMENT_CLICK = "managementClick";
        public static final String FINGER_PAY_CLICK = "fingerPayClick";
        public static final String MODIFY_MOBILE_CLICK = "modifyMobileClick";
        public static final String SET_PASSWORD_CLICK = "setPasswordClick";
        public static final String MODIFY_PASSWORD_CLICK = "fmodifyPasswordClick";
        public static final String FIND_PASSWORD_CLICK = "findPasswordClick";
    }

    public static class Label {
        public static final String MY_WALLET = "myWallet";
        public static final String PAY_MANAGEMENT = "payManagement";
    }

    /**
     * All four arguments go straight to DATrackUtil.trackEvent; nothing here checks that they are
     * among the constants above, and the same payload reference is handed on.
     */
    public static void trackCommonData(String category, String eventName, String label, Map<String, String> payload) {
        DATrackUtil.trackEvent(category, eventName, label, payload);
    }
}
