/*
 * Wraps a user icon entity with a mutable selection flag and exposes its app key, icon and square
 * id, returning an empty string when the entity is null. The app key and square id getters first
 * pass the call to PatchProxy with the shared changeQuickRedirect hook, and return the proxy's
 * result when it reports support; otherwise they read the entity.
 */
package com.netease.gl.compfeed.userrecommend;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceuser.proto.model.TemplateUserIconEntity;

public class RecommendAvatarWrap {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final TemplateUserIconEntity templateUserIcon;

    /**
     * Starts unselected; because the field is public, callers flip it directly rather than through
     * a setter.
     */
    public boolean isSelected = false;

    public RecommendAvatarWrap(TemplateUserIconEntity item) {
        this.templateUserIcon = item;
    }

    public String getAppKey() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 69233, new Class[0], String.class);
        if (result.isSupported) return (String) result.result;
        // Returns "" when the entity is null or its appKey is null or empty, so this getter never
        // yields null.
        return templateUserIcon != null && !TextUtils.isEmpty(templateUserIcon.appKey) ? templateUserIcon.appKey : "";
    }

    public String getIcon() {
        // Unlike the other two getters, this one does not consult the patch proxy and returns the
        // entity's icon as it is, so the result is null or empty whenever the entity holds that
        // value.
        return templateUserIcon != null ? templateUserIcon.icon : "";
    }

    public String getSquareId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 69234, new Class[0], String.class);
        if (result.isSupported) return (String) result.result;
        return templateUserIcon != null && !TextUtils.isEmpty(templateUserIcon.squareId) ? templateUserIcon.squareId : "";
    }
}
