/*
 * Mutable holder for a set of request parameters, filled through the nested Builder and copied
 * wholesale into another instance with from. The Builder writes straight into one IdentifyData it
 * creates up front, so build hands back that same object rather than a snapshot. The private
 * needCheckChannel flag can only be raised by Builder.setChannel or copied by from. Both setExt
 * and from clear and refill the existing ext map in place, allocating a new map only when ext is
 * null.
 */
package com.netease.gl.glidentify.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glidentify.constant.BusinessType;
import com.netease.gl.glidentify.constant.Source;
import com.netease.gl.glidentify.http.result.JsonOrgUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class IdentifyData {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * This is the single instance every setter mutates, and build returns it without copying,
         * so setters called after build still change the object already handed out.
         */
        private IdentifyData data;

        public Builder() {
            data = new IdentifyData();
        }

        public IdentifyData build() {
            return data;
        }

        public Builder setAccount(String account) {
            data.account = account;
            return this;
        }

        public Builder setAppKey(String appKey) {
            data.appKey = appKey;
            return this;
        }

        public Builder setBusinessType(BusinessType type) {
            data.businessType = type;
            return this;
        }

        public Builder setChannel(String channel) {
            // If PatchProxy.proxy reports isSupported, its result is returned in place of the body
            // below; from, setExt and the other proxied methods use the same guard.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{channel}, this, changeQuickRedirect, false, 75717, new Class[]{String.class}, Builder.class);
            if (proxy.isSupported) {
                return (Builder) proxy.result;
            }
            data.channel = channel;
            // Any call raises the flag, even with a null channel, and nothing in the Builder can
            // lower it again.
            data.needCheckChannel = true;
            return this;
        }

        public Builder setExt(JSONObject ext) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{ext}, this, changeQuickRedirect, false, 75718, new Class[]{JSONObject.class}, Builder.class);
            if (proxy.isSupported) {
                return (Builder) proxy.result;
            }
            // A null argument keeps whatever ext already holds, while a non-null one replaces the
            // whole map content instead of merging into it.
            if (ext != null) {
                if (data.ext == null) {
                    data.ext = new HashMap<>();
                }
                data.ext.clear();
                // The map was cleared before conversion, so if jsonObject2Map throws, the
                // exception is only printed and ext may be left empty.
                try {
                    Map map = JsonOrgUtils.jsonObject2Map(ext);
                    if (map != null) {
                        data.ext.putAll(map);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return this;
        }

        public Builder setShowGuideDialog(int showGuideDialog) {
            data.showGuideDialog = showGuideDialog;
            return this;
        }

        public Builder setSource(Source source) {
            data.source = source;
            return this;
        }

        public Builder setTimestamp(long timestamp) {
            data.timestamp = timestamp;
            return this;
        }

        public Builder setToken(String token) {
            data.token = token;
            return this;
        }
    }

    public String token;
    public String account;
    public BusinessType businessType;
    public Source source;
    public String appKey;
    public long timestamp;
    public String channel;
    /**
     * Kept private so that only setChannel or from can change it, and it is read through
     * isNeedCheckChannel.
     */
    private boolean needCheckChannel = false;
    public Map<String, Object> ext = new HashMap<>();
    public int showGuideDialog = 0; //0表示每次显示 1表示不显示，2表示仅显示一次

    /**
     * Copies every field from data into this instance. The ext entries go into this object's own
     * map, so later puts or removes on data.ext do not show here, though the value objects
     * themselves are shared.
     */
    public void from(IdentifyData data) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 75716, new Class[]{IdentifyData.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        // A null source resets every field. timestamp becomes -1 rather than the field default 0,
        // and showGuideDialog returns to SHOW_ALWAYS.
        if (data == null) {
            token = null;
            account = null;
            businessType = null;
            appKey = null;
            timestamp = -1;
            source = null;
            needCheckChannel = false;
            channel = null;
            if (ext != null) {
                ext.clear();
            }
            showGuideDialog = 0;
            return;
        }
        token = data.token;
        account = data.account;
        businessType = data.businessType;
        source = data.source;
        appKey = data.appKey;
        timestamp = data.timestamp;
        channel = data.channel;
        needCheckChannel = data.isNeedCheckChannel();
        showGuideDialog = data.showGuideDialog;
        // The map is reallocated only when ext was set to null through its public field. It is
        // then cleared so that no stale keys from an earlier copy survive.
        if (ext == null) {
            ext = new HashMap<>();
        }
        ext.clear();
        if (data.ext != null) {
            try {
                ext.putAll(data.ext);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public boolean isNeedCheckChannel() {
        return needCheckChannel;
    }

    /**
     * These are the values that showGuideDialog takes.
     */
    public interface GuideDialogType {
        int SHOW_ALWAYS = 0;
        int SHOW_NEVER = 1;
        int SHOW_ONCE = 2;
    }
}
