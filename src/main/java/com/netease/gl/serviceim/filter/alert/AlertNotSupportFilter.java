/*
 * Rejects alerts that are null or whose extra buttons carry links the app cannot handle, deciding
 * each link through ChatMainBridge.canHandleScheme. The Object overload casts and delegates to the
 * typed one.
 */
package com.netease.gl.serviceim.filter.alert;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.coreim.chat.common.interfaces.filter.IFilter;
import com.netease.gl.serviceim.business.system.model.AppAlertEntity;
import com.netease.gl.serviceim.helper.ChatMainBridge;

public class AlertNotSupportFilter implements IFilter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public AlertNotSupportFilter() {
    }

    @Override
    public boolean filter(Object data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 114418, new Class[]{Object.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // A non-AppAlertEntity argument throws ClassCastException here. A null argument casts
        // without error and is rejected by the typed overload.
        return this.filter((AppAlertEntity)data);
    }

    /**
     * 空提醒，或任一附加按钮的链接无法处理时过滤掉
     */
    public boolean filter(AppAlertEntity data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 114417, new Class[]{AppAlertEntity.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (data == null) {
            return true;
        } else {
            if (data.getButtons() != null && data.getButtons().size() >= 2) {
                // The loop starts at index 1, so the first button is never checked and alerts with
                // fewer than two buttons always pass. With buttons [a, b, c], only b and c are
                // checked, and one unhandled link is enough to reject the alert. Without a main
                // provider, canHandleScheme returns false, so every alert with two or more buttons
                // is rejected.
                for (int i = 1; i < data.getButtons().size(); ++i) {
                    if (!ChatMainBridge.canHandleScheme(data.getButtons().get(i).getUrl())) {
                        return true;
                    }
                }

                return false;
            } else {
                return false;
            }
        }
    }
}
