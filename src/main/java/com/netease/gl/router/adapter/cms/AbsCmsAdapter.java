/*
 * Base for router adapters that turn app config entities into navigation params. hit compares the
 * type reported by the config SDK's manager with the subclass's configType. The Object-typed
 * GlRouterAdapter methods cast to AppConfigEntity and forward to typed overloads, which subclasses
 * implement or override. A subclass picks one config type and builds the params, and afterParse
 * does nothing unless a subclass overrides it.
 */
package com.netease.gl.router.adapter.cms;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.app.Sdks;
import com.netease.gl.router.GlRouterAdapter;
import com.netease.gl.router.GlRouterParams;
import com.netease.gl.serviceconfig.config.AppConfigEntity;

public abstract class AbsCmsAdapter implements GlRouterAdapter {
    /**
     * Subclasses declare a static field of the same name that hides this one, so methods here are
     * patched through this field and subclass methods through their own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    abstract int configType();

    public boolean hit(AppConfigEntity appConfigEntity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{appConfigEntity}, this, changeQuickRedirect, false, 81437, new Class[]{AppConfigEntity.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (Sdks.getServiceConfigSdk().configManager().configType(appConfigEntity) == configType()) {
            return true;
        } else {
            return false;
        }
    }

    public void afterParse(AppConfigEntity appConfigEntity) {
    }

    public abstract GlRouterParams parse(AppConfigEntity appConfigEntity);

    @Override
    public GlRouterParams parse(Object data) {
        // Unlike the other Object overloads, this one has no patch hook; a null argument is passed
        // on to parse as null.
        return parse((AppConfigEntity) data);
    }

    @Override
    public boolean hit(Object data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 81439, new Class[]{Object.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return hit(((AppConfigEntity) data));
    }

    @Override
    public void afterParse(Object data) {
        if (!PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 81438, new Class[]{Object.class}, Void.TYPE).isSupported) {
            afterParse((AppConfigEntity) data);
        }
    }
}
