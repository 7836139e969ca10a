/*
 * Groups two lists of icon templates, a default set and a general set. Each getter swaps a null
 * field for a new empty ArrayList and stores it. Items a caller adds to the returned list
 * therefore stay in this object, unless a patch returns its own list instead.
 */
package com.netease.gl.serviceuser.proto.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class TemplateUserIconResult {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null until set or when the source omitted it; read it through the getter to get the lazy
     * empty list.
     */
    private List<TemplateUserIconEntity> defaultTemplateUserIcons;
    private List<TemplateUserIconEntity> templateUserIcons;

    public List<TemplateUserIconEntity> getDefaultTemplateUserIcons() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 124268, new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        if (this.defaultTemplateUserIcons == null) {
            this.defaultTemplateUserIcons = new ArrayList<>();
        }
        return this.defaultTemplateUserIcons;
    }

    public void setDefaultTemplateUserIcons(List<TemplateUserIconEntity> defaultTemplateUserIcons) {
        // Null is allowed here; the next getter call replaces it with a fresh empty list.
        this.defaultTemplateUserIcons = defaultTemplateUserIcons;
    }

    public List<TemplateUserIconEntity> getTemplateUserIcons() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 124269, new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        if (this.templateUserIcons == null) {
            this.templateUserIcons = new ArrayList<>();
        }
        return this.templateUserIcons;
    }

    public void setTemplateUserIcons(List<TemplateUserIconEntity> templateUserIcons) {
        this.templateUserIcons = templateUserIcons;
    }
}
