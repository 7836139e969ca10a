package com.netease.gl.servicegamecenter.event;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

public class CommentEvent {
    public static ChangeQuickRedirect changeQuickRedirect;

    public Map<String, Object> data = new HashMap();

    public Boolean getBoolean(String str, boolean z) {
        Class cls = Boolean.TYPE;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str, new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 109597, new Class[]{String.class, cls}, Boolean.class);
        return result.isSupported ? (Boolean) result.result : TextUtils.isEmpty(str) ? Boolean.valueOf(z) : this.data.get(str) instanceof Boolean ? (Boolean) this.data.get(str) : Boolean.valueOf(z);
    }

    public CommentEvent putBoolean(String str, Boolean bool) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str, bool}, this, changeQuickRedirect, false, 109596, new Class[]{String.class, Boolean.class}, CommentEvent.class);
        if (result.isSupported) {
            return (CommentEvent) result.result;
        }
        if (!TextUtils.isEmpty(str)) {
            this.data.put(str, bool);
        }
        return this;
    }
}
