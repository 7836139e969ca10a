/*
 * Abstract holder for the user-tag row, which keeps a LinearLayout and the sexAge,
 * tagConstellation and tagLocation TextViews as final public fields. Its static methods either
 * inflate the include_user_tags layout or bind a view that already exists. Each short overload
 * first offers the call to PatchProxy. When PatchProxy does not support it, the overload falls
 * through to a deprecated overload with DataBindingUtil's default component, and that overload
 * calls ViewDataBinding.inflateInternal or bind, which return the instance whose constructor fills
 * the fields.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;

public abstract class IncludeUserTagsBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final TextView sexAge;
    @NonNull
    public final TextView tagConstellation;
    @NonNull
    public final LinearLayout tagLayout;
    @NonNull
    public final TextView tagLocation;
    public IncludeUserTagsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView sexAge
        , TextView tagConstellation
        , LinearLayout tagLayout
        , TextView tagLocation
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // The views are stored exactly as passed, so a caller that swaps two same-typed arguments
        // silently swaps the fields.
        this.sexAge = sexAge;
        this.tagConstellation = tagConstellation;
        this.tagLayout = tagLayout;
        this.tagLocation = tagLocation;
    }
    @NonNull
    public static IncludeUserTagsBinding inflate(@NonNull LayoutInflater inflater) {
        Class[] clsArr = {LayoutInflater.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 77938, clsArr, IncludeUserTagsBinding.class);
        // With no parent given, the layout is inflated unattached, and the caller must add
        // getRoot() to a hierarchy itself.
        return proxy.isSupported ? (IncludeUserTagsBinding) proxy.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IncludeUserTagsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is carried as a Byte of 1 or 0 in the argument array, while Boolean.TYPE in
        // the class array records the declared parameter type.
        byte b = attachToRoot ? (byte) 1 : (byte) 0;
            Class[] clsArr = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, new Byte(b)}, null, changeQuickRedirect, true, 77937, clsArr, IncludeUserTagsBinding.class);
            return proxy.isSupported ? (IncludeUserTagsBinding) proxy.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static IncludeUserTagsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        // root may be null; when attachToRoot is false, root only supplies layout parameters and
        // the inflated view is not added to it.
        return ViewDataBinding.<IncludeUserTagsBinding>inflateInternal(inflater, R.layout.include_user_tags, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static IncludeUserTagsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<IncludeUserTagsBinding>inflateInternal(inflater, R.layout.include_user_tags, null, false, component);
    }
    public static IncludeUserTagsBinding bind(@NonNull View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 77939, new Class[]{View.class}, IncludeUserTagsBinding.class);
        // The view must be the root of an include_user_tags layout, because bind looks up the
        // binding by that layout id.
        return proxy.isSupported ? (IncludeUserTagsBinding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static IncludeUserTagsBinding bind(@NonNull View view, @Nullable Object component) {
        return (IncludeUserTagsBinding)bind(component, view, R.layout.include_user_tags);
    }
    }
