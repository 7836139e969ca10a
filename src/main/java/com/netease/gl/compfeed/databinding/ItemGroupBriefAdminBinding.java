/*
 * Abstract binding for the brief admin item layout. It exposes the four views that callers reach
 * directly and offers static inflate and bind entry points. Each non-deprecated entry point first
 * offers the call to PatchProxy along with the shared changeQuickRedirect hook. If the result
 * reports isSupported, its result is cast and returned and nothing is inflated. Otherwise the call
 * falls through to a deprecated overload with DataBindingUtil's default component, and that
 * overload hands this layout's id to ViewDataBinding so the library builds the binding.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class ItemGroupBriefAdminBinding extends ViewDataBinding {
    /**
     * A static hook shared by every entry point in this class. PatchProxy reads it to decide
     * whether a call is redirected.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Each view field is final and is set exactly once by the constructor from the mapped views.
     */
    @NonNull
    public final com.netease.gl.service.base.widget.HeadImageView avatar;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView avatarPrivilege;
    @NonNull
    public final android.widget.FrameLayout flAvatar;
    @NonNull
    public final android.widget.TextView tvUserName;

    /**
     * _localFieldCount goes to ViewDataBinding and sets how many observable fields the binding can
     * track. The concrete subclass passes 0.
     */
    public ItemGroupBriefAdminBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.netease.gl.service.base.widget.HeadImageView avatar
        , androidx.appcompat.widget.AppCompatImageView avatarPrivilege
        , android.widget.FrameLayout flAvatar
        , android.widget.TextView tvUserName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.avatarPrivilege = avatarPrivilege;
        this.flAvatar = flAvatar;
        this.tvUserName = tvUserName;
    }

    @NonNull
    public static ItemGroupBriefAdminBinding inflate(@NonNull LayoutInflater inflater) {
        // The parameter types and values mirror this method's signature so PatchProxy can match
        // the call. The instance argument is null because the method is static.
        Class[] paramTypes = new Class[]{
            LayoutInflater.class};
        Object[] params = new Object[]{
            inflater};
        ChangeQuickRedirect redirector = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(params, null, redirector, true, 30262, paramTypes, ItemGroupBriefAdminBinding.class);
        if (result.isSupported) {
            return (ItemGroupBriefAdminBinding) result.result;
        }
        // Two-argument form: the view is inflated with no parent and is not attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGroupBriefAdminBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        Class[] paramTypes = new Class[]{
            LayoutInflater.class, ViewGroup.class, boolean.class};
        // The boolean is passed boxed as a Byte, so true becomes 1 and false becomes 0.
        Object[] params = new Object[]{
            inflater, root, Byte.valueOf(attachToRoot ? (byte)1 : (byte)0)};
        ChangeQuickRedirect redirector = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(params, null, redirector, true, 30261, paramTypes, ItemGroupBriefAdminBinding.class);
        if (result.isSupported) {
            return (ItemGroupBriefAdminBinding) result.result;
        }
        // Uses the caller's parent and attach choice. The parent is only used if attachToRoot is
        // true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemGroupBriefAdminBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id determines which binding class the library creates, and the result is
        // typed by the generic argument.
        return ViewDataBinding.<ItemGroupBriefAdminBinding>inflateInternal(inflater, R.layout.item_group_brief_admin, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemGroupBriefAdminBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false returns the inflated view unattached.
        return ViewDataBinding.<ItemGroupBriefAdminBinding>inflateInternal(inflater, R.layout.item_group_brief_admin, null, false, component);
    }

    public static ItemGroupBriefAdminBinding bind(@NonNull View view) {
        Class[] paramTypes = new Class[]{
            View.class};
        Object[] params = new Object[]{
            view};
        ChangeQuickRedirect redirector = changeQuickRedirect;
        // Same redirect check as the inflate methods. A supported result replaces binding the
        // existing view.
        PatchProxyResult result = PatchProxy.proxy(params, null, redirector, true, 30263, paramTypes, ItemGroupBriefAdminBinding.class);
        if (result.isSupported) {
            return (ItemGroupBriefAdminBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemGroupBriefAdminBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding's static bind looks up the binding for this layout id on an already
        // inflated view. The result is cast to this type.
        return (ItemGroupBriefAdminBinding)bind(component, view, R.layout.item_group_brief_admin);
    }
}
