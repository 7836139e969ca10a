/*
 * Collects string attributes for one tracking event and hands them to the SDK's event tracker.
 * Attributes are added with putAttr or putAttrs, both returning this for chaining, and commit then
 * sends the event name either alone or together with the map. setDefaultText affects only putAttrs
 * calls made after it.
 */
package com.netease.gl.servicelog.constant;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.servicelog.Sdks;

import java.util.HashMap;

public class LogMap extends HashMap<String, String> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Substitutes for empty keys or values in putAttrs only; putAttr stores its arguments as
     * given.
     */
    public String defaultText = "";

    public LogMap setDefaultText(String s) {
        defaultText = s;
        return this;
    }

    public void commit(String txt) {
        if (PatchProxy.proxy(new Object[]{txt}, this, changeQuickRedirect, false, 115059, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isEmpty()) {
            Sdks.INSTANCE.getServiceLogSdk().eventTracker().trackEvent(txt);
        } else {
            Sdks.INSTANCE.getServiceLogSdk().eventTracker().trackEvent(txt, this);
        }
    }

    @NonNull
    public LogMap putAttr(String key, String value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 115057, new Class[]{String.class, String.class}, LogMap.class);
        if (result.isSupported) {
            return (LogMap) result.result;
        }
        super.put(key, value);
        return this;
    }

    @NonNull
    public LogMap putAttrs(String... attrs) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{attrs}, this, changeQuickRedirect, false, 115058, new Class[]{String[].class}, LogMap.class);
        if (result.isSupported) {
            return (LogMap) result.result;
        }
        int len = attrs.length;
        // Odd or zero lengths add nothing at all, e.g. ("a","1","b") is dropped whole. With
        // defaultText "-", ("a","") stores a=-, and two pairs with empty keys both land on key
        // "-", so the later one wins.
        if (len > 0 && len % 2 == 0) {
            for (int i = 0; i < len - 1; i += 2) {
                super.put(TextUtils.isEmpty(attrs[i]) ? defaultText : attrs[i],
                        TextUtils.isEmpty(attrs[i + 1]) ? defaultText : attrs[i + 1]);
            }
        }
        return this;
    }
}
