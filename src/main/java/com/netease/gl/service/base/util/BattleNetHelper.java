/*
 * Holds static state for an account flow that any caller can see: which of three account
 * operations is in progress, and the role the user picked, plus a builder for a login URL. A
 * caller marks the operation with a setType method, later checks it with the matching isTypeFor
 * method, and calls resetType when the flow ends. The selected role is stored and read back
 * through its own setter and getter, independently of the type.
 */
package com.netease.gl.service.base.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.xcrash.Util;

public class BattleNetHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Zero means no operation is in progress, so every isTypeFor method returns false until a
     * setter runs or after resetType.
     */
    private static int type;
    public static final int TYPE_SELECT_ACCOUNT = 1;
    public static final int TYPE_SWITCH_ACCOUNT = 2;
    public static final int TYPE_UPDATE_ACCOUNT = 3;

    private static BattleNetRoleInfo mSelectRoleInfo;

    public static String getBattleLoginUrl(String appKey) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{appKey}, null, changeQuickRedirect, true, 91861, new Class[]{String.class}, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        String host;
        String urlTemplate;

        // The build configuration decides which host goes into the URL, so test and release builds
        // differ only in host.
        if (Sdks.serviceBaseSdk.buildConfigHelper().isTest()) {
            host = Util.d("");
        } else {
            host = Util.d("");
        }
        urlTemplate = Util.d("");

        // The host fills the template's first format specifier and appKey the second, so the
        // template's placeholders must follow that order.
        return String.format(urlTemplate, host, appKey);
    }

    public static BattleNetRoleInfo getSelectRoleInfo() {
        return mSelectRoleInfo;
    }

    public static boolean isTypeForSelectAccount() {
        return type == TYPE_SELECT_ACCOUNT;
    }

    public static boolean isTypeForSwitchAccount() {
        return type == TYPE_SWITCH_ACCOUNT;
    }

    public static boolean isTypeForUpdateAccount() {
        return type == TYPE_UPDATE_ACCOUNT;
    }

    public static void resetType() {
        type = 0;
    }

    public static void setSelectRoleInfo(BattleNetRoleInfo info) {
        mSelectRoleInfo = info;
    }

    public static void setTypeSelectAccount() {
        type = TYPE_SELECT_ACCOUNT;
    }

    public static void setTypeSwitchAccount() {
        type = TYPE_SWITCH_ACCOUNT;
    }

    public static void setTypeUpdateAccount() {
        type = TYPE_UPDATE_ACCOUNT;
    }

    /**
     * Plain holder for the picked role. Note the constructor takes appKey, server, roleId, nick,
     * which is not the order the fields are declared in.
     */
    public static class BattleNetRoleInfo {
        public String nick;
        public String appKey;
        public String server;
        public String roleId;

        public BattleNetRoleInfo(String appKey, String server, String roleId, String nick) {
            this.appKey = appKey;
            this.server = server;
            this.roleId = roleId;
            this.nick = nick;
        }
    }
}
