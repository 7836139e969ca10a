/*
 * Share-menu bean extending ResultDoShare. It is read as a Request through its type token and adds
 * a numeric socialNetwork code. setSocialNetwork turns a channel name into that code. When the
 * name is empty or matches no case, the field keeps its current value, which is -1 on a fresh
 * object.
 */
package com.netease.gl.serviceh5.jssdk.bean.result;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.serviceh5.jssdk.bean.Request;
import com.netease.xcrash.Util;

public class ResultOnShareMenu extends ResultDoShare {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final TypeToken<Request<ResultOnShareMenu>> REQUEST_TYPE_TOKEN = new TypeToken<Request<ResultOnShareMenu>>() {
    };

    @SerializedName("socialNetwork")
    public int socialNetwork = -1;

    // Maps the share channel name to its social network code
    public void setSocialNetwork(String networkName) {
        // Robust hot-fix hook: an installed patch runs instead, and the body is skipped.
        if (PatchProxy.isSupport(new Object[]{networkName}, this, changeQuickRedirect, false, 111946, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{networkName}, this, changeQuickRedirect, false, 111946, new Class[]{String.class}, Void.TYPE);
            return;
        }
        // Null or empty names return before hashCode, so hashCode is never called on null.
        if (TextUtils.isEmpty(networkName)) return;
        // hashCode narrows the name to one case. The equals check inside then rules out a
        // different string that happens to share the hash. In that case, or with no matching hash,
        // socialNetwork stays unchanged.
        switch (networkName.hashCode()) {
            case -1707903162:
                // Each case constant must equal the hashCode of the Util.d value compared here. If
                // one is edited without the other, the branch can never be reached.
                if (networkName.equals(Util.d(""))) {
                    socialNetwork = 0;
                }
                break;
            case -1016034671:
                if (networkName.equals(Util.d(""))) {
                    socialNetwork = 7;
                }
                break;
            case -692829107:
                if (networkName.equals(Util.d(""))) {
                    socialNetwork = 1;
                }
                break;
            case 2592:
                if (networkName.equals(Util.d(""))) {
                    socialNetwork = 2;
                }
                break;
            case 77596573:
                if (networkName.equals(Util.d(""))) {
                    socialNetwork = 3;
                }
                break;
            case 85440109:
                if (networkName.equals(Util.d(""))) {
                    socialNetwork = 5;
                }
                break;
            case 318270399:
                if (networkName.equals(Util.d(""))) {
                    socialNetwork = 4;
                }
                break;
            case 1621687110:
                if (networkName.equals(Util.d(""))) {
                    socialNetwork = 6;
                }
                break;
            // Unknown channel names leave socialNetwork as it was.
            default:
                break;
        }
    }
}
