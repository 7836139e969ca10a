/*
 * Carries an emotion-tab selection made either by numeric index or by a cid string; receivers call
 * isCid or isIndex to tell which constructor built it.
 */
package com.netease.gl.service.base.event;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class EmotionTabSelectEvent {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int index;
    public String cid;

    public EmotionTabSelectEvent(int index) {
        this.index = index;
    }

    /**
     * Index is forced to -1 so that isIndex reports false for a cid-based event.
     */
    public EmotionTabSelectEvent(String cid) {
        this.index = -1;
        this.cid = cid;
    }

    public boolean isCid() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 87110, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return !TextUtils.isEmpty(this.cid);
    }

    public boolean isIndex() {
        return this.index != -1;
    }
}
