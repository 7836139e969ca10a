/*
 * Base binding for the post title layout: it holds the root RelativeLayout and three TextViews,
 * and offers static factories to inflate the layout or bind an existing view. The three
 * non-deprecated factories first offer the call to PatchProxy. If it is not handled, they delegate
 * to the deprecated overloads with DataBindingUtil.getDefaultComponent(). Those overloads call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the include_cbg_post_title layout.
 */
package com.netease.gl.compfeed.cbg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.cbg.R;

public abstract class IncludeCbgPostTitleBinding extends ViewDataBinding {
/**
 * Patch hook read by the three PatchProxy.proxy calls below; all of them pass null as the instance
 * because the factories are static.
 */
public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final RelativeLayout customTitle;
    @NonNull
    public final TextView leftAction;
    @NonNull
    public final TextView pageTitle;
    @NonNull
    public final TextView rightAction;
    /**
     * _localFieldCount goes straight to ViewDataBinding, which uses it to size its tracking of
     * observable fields; the views are stored exactly as passed in.
     */
    public IncludeCbgPostTitleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout customTitle
        , TextView leftAction
        , TextView pageTitle
        , TextView rightAction
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.customTitle = customTitle;
        this.leftAction = leftAction;
        this.pageTitle = pageTitle;
        this.rightAction = rightAction;
    }

    @NonNull
    public static IncludeCbgPostTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        Class[] clsArr = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        // The boolean is placed in the argument array as a Byte of 1 or 0, while clsArr still
        // declares Boolean.TYPE for that position.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 14697, clsArr, IncludeCbgPostTitleBinding.class);
        // Falls through to the four-argument overload with the default component when no patch
        // handles the call.
        return proxy.isSupported ? (IncludeCbgPostTitleBinding) proxy.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IncludeCbgPostTitleBinding inflate(@NonNull LayoutInflater inflater) {
        Class[] clsArr = {LayoutInflater.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 14698, clsArr, IncludeCbgPostTitleBinding.class);
        // Inflates with no parent and attachToRoot false, through the two-argument overload.
        return proxy.isSupported ? (IncludeCbgPostTitleBinding) proxy.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static IncludeCbgPostTitleBinding bind(@NonNull View view) {
        Class[] clsArr = {View.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 14699, clsArr, IncludeCbgPostTitleBinding.class);
        // Binds an already inflated view using the default component.
        return proxy.isSupported ? (IncludeCbgPostTitleBinding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static IncludeCbgPostTitleBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view's layout is include_cbg_post_title.
        return (IncludeCbgPostTitleBinding) ViewDataBinding.bind(component, view, R.layout.include_cbg_post_title);
    }

    @Deprecated
    @NonNull
    public static IncludeCbgPostTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false mean the root of the returned binding is not attached to any
        // parent.
        return ViewDataBinding.inflateInternal(inflater, com.netease.gl.compfeed.cbg.R.layout.include_cbg_post_title,
                null, false, component);
    }

    @Deprecated
    @NonNull
    public static IncludeCbgPostTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, com.netease.gl.compfeed.cbg.R.layout.include_cbg_post_title,
                root, attachToRoot, component);
    }
}
