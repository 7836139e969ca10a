/*
 * Declares the two views of the version 2 post status layout, a TextView named go and a view named
 * statusIc, together with static factories that inflate or bind that layout. Each public factory
 * without a component first offers its call to the Robust PatchProxy under its own id, and returns
 * the proxy's result when the proxy reports the call as supported. Otherwise it falls through to a
 * deprecated overload that supplies DataBindingUtil's default component. That overload then works
 * against R.layout.widget_feed_post_status_v2_layout.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class WidgetFeedPostStatusV2LayoutBinding extends ViewDataBinding {

    /**
     * Handed to each PatchProxy.proxy call below, together with that call's numeric id and
     * declared argument types.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final TextView go;
    /**
     * Typed as a plain View, so any view class in the layout fits this field.
     */
    @NonNull
    public final View statusIc;

    /**
     * Both views are stored once as final fields; _localFieldCount goes to ViewDataBinding as the
     * number of observable fields to track.
     */
    public WidgetFeedPostStatusV2LayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView go
        , View statusIc
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.go = go;
        this.statusIc = statusIc;
    }

    @NonNull
    public static WidgetFeedPostStatusV2LayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        PatchProxyResult result = PatchProxy.proxy(new Object[] {
            inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 31882, new Class[] {
                    LayoutInflater.class, ViewGroup.class, boolean.class}, WidgetFeedPostStatusV2LayoutBinding.class);
        if (result.isSupported) {
                return (WidgetFeedPostStatusV2LayoutBinding) result.result;
            }
        // With no patch result, root and attachToRoot pass through unchanged, with the default
        // component added.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WidgetFeedPostStatusV2LayoutBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[] {
            inflater}, null, changeQuickRedirect, true, 31883, new Class[] {
                    LayoutInflater.class}, WidgetFeedPostStatusV2LayoutBinding.class);
        if (result.isSupported) {
                return (WidgetFeedPostStatusV2LayoutBinding) result.result;
            }
        // Delegates with the default component to the overload that inflates without a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static WidgetFeedPostStatusV2LayoutBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[] {
            view}, null, changeQuickRedirect, true, 31884, new Class[] {
                    View.class}, WidgetFeedPostStatusV2LayoutBinding.class);
        if (result.isSupported) {
                return (WidgetFeedPostStatusV2LayoutBinding) result.result;
            }
        // Delegates with the default component to the overload that supplies this layout's id.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static WidgetFeedPostStatusV2LayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<WidgetFeedPostStatusV2LayoutBinding>inflateInternal(inflater, R.layout.widget_feed_post_status_v2_layout, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static WidgetFeedPostStatusV2LayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false inflates a detached view, so no parent's layout
        // parameters are applied to its root.
        return ViewDataBinding.<WidgetFeedPostStatusV2LayoutBinding>inflateInternal(inflater, R.layout.widget_feed_post_status_v2_layout, null, false, component);
    }
    @Deprecated
    public static WidgetFeedPostStatusV2LayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id picks the binding the library creates for the view; the result is cast
        // back to this type.
        return (WidgetFeedPostStatusV2LayoutBinding)bind(component, view, R.layout.widget_feed_post_status_v2_layout);
    }
}
