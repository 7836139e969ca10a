/*
 * Parses a tab string of the form firstTabId#secondIndex into a home tab id and an optional
 * second-level index. It also keeps static records of the last initiative and passive actions,
 * shared by every instance and caller. The setters store those records, and isFeedTab and
 * isInitiativaAction read them. needContinueLogging compares an action against both records and
 * then clears them, so it consumes whatever the setters stored before it.
 */
package com.netease.gl.service.base.event.tab;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.service.sdk.base.event.tab.HomeTabId;
import com.netease.xcrash.Util;

import java.util.HashMap;
import java.util.Map;

public class HomePageCheckoutEvent {
    private static final String TAG = "HomePageCheckoutEvent";
    public static ChangeQuickRedirect changeQuickRedirect;
    @HomeTabId
    public String homeTabId;
    /**
     * A value of -1 means no usable second-level index; isSupportCheckoutSecondTab tests for a
     * value of 0 or more.
     */
    public int secondTabIndex = -1;
    public String tab;
    public Map<String, Object> data = new HashMap<>();

    private static String sInitiativeAction;
    private static String sPassiveAction;

    /**
     * Examples: "a#2" gives homeTabId "a" and secondTabIndex 2. Both "a" and "a#" leave the index
     * at -1. "a#x" fails to parse, logs, and keeps -1. A null tab leaves homeTabId null as well.
     */
    public HomePageCheckoutEvent(String tab) {
        this.tab = tab;
        if(this.tab != null){
            int index = this.tab.indexOf('#');
            if (index >= 0) {
                this.homeTabId = tab.substring(0, index);
            } else {
                this.homeTabId = tab;
            }

            // Skips parsing when '#' is the last character, which would otherwise hand an empty
            // substring to parseInt.
            if (index >= 0 && index < this.tab.length() - 1) {
                try {
                    secondTabIndex = Integer.parseInt(this.tab.substring(index + 1));
                } catch (NumberFormatException e) {
                    secondTabIndex = -1;
                    LogUtil.e(Util.d(""), Util.d(""));
                }
            }
        }
    }

    public static boolean isFeedTab() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 87112, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Only the part of the passive action before its first '#' is compared, so any
        // second-level suffix is ignored. With no passive action recorded, the result is false.
        String passiveAction = sPassiveAction;
        if (passiveAction != null) {
            int firstIndex = passiveAction.indexOf('#');
            String homeTabId = firstIndex >= 0 ? sPassiveAction.substring(0, firstIndex) : sPassiveAction;
            return TextUtils.equals(homeTabId, Util.d(""));
        }
        return false;
    }

    public static boolean isInitiativaAction(String toAction) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{toAction}, null, changeQuickRedirect, true, 87113, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return TextUtils.equals(sInitiativeAction, toAction);
    }

    public static boolean needContinueLogging(String action) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{action}, null, changeQuickRedirect, true, 87114, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Returns false when the action equals either record (TextUtils.equals treats two nulls as
        // equal). Both records are cleared whatever the result.
        boolean isNeed = true;
        if (TextUtils.equals(action, sInitiativeAction) || TextUtils.equals(action, sPassiveAction)) {
            isNeed = false;
        }
        sInitiativeAction = null;
        sPassiveAction = null;
        return isNeed;
    }

    public static void setInitiativeAction(String action) {
        sInitiativeAction = action;
    }

    public static void setPassiveAction(String action) {
        sPassiveAction = action;
    }

    @HomeTabId
    public String getHomeFirstTabId() {
        return homeTabId;
    }

    public int getHomeSecondTabIndex() {
        return secondTabIndex;
    }

    public boolean isSupportCheckoutSecondTab() {
        return secondTabIndex >= 0;
    }
}
