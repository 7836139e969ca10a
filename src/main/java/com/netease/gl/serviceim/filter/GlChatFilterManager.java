/*
 * Runs an incoming alert through a fixed static list of filters and reports whether any of them
 * rejects it. The list is filled once, in the static block, with a single AlertNotSupportFilter.
 */
package com.netease.gl.serviceim.filter;

import androidx.annotation.WorkerThread;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.coreim.chat.common.interfaces.filter.IFilter;
import com.netease.gl.serviceim.business.system.model.AppAlertEntity;
import com.netease.gl.serviceim.filter.alert.AlertNotSupportFilter;

import java.util.ArrayList;
import java.util.List;

public class GlChatFilterManager {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static List<IFilter> alertMessageFilterList = new ArrayList<>();

    static {
        alertMessageFilterList.add(new AlertNotSupportFilter());
    }

    @WorkerThread
    public static boolean filterAlertMessage(AppAlertEntity data) {
        // If a Robust hot-fix patch covers this method, its result is returned and the body below
        // is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, null, changeQuickRedirect, true, 114416, new Class[]{AppAlertEntity.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (alertMessageFilterList == null || alertMessageFilterList.size() == 0) {
            return false;
        }

        // Stops at the first filter that returns true. Null entries are skipped, and an empty list
        // means nothing is filtered.
        for (int i = 0; i < alertMessageFilterList.size(); i++) {
            if (alertMessageFilterList.get(i) != null && alertMessageFilterList.get(i).filter(data)) {
                return true;
            }
        }

        return false;
    }

}
