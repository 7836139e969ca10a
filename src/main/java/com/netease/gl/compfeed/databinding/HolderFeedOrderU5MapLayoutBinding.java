/*
 * Abstract binding for the holder_feed_order_u5_map_layout resource. It exposes a plain TextView
 * button and a StrokeTextView label as final fields, which the constructor sets once. Static
 * factories inflate the layout or bind an existing view. The overloads without a component first
 * ask the shared redirect hook. If the hook declines, they pass DataBindingUtil's default
 * component to the deprecated overloads, which call inflateInternal or bind with this layout's
 * resource id.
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

public abstract class HolderFeedOrderU5MapLayoutBinding extends ViewDataBinding {
    /**
     * Shared static hook for the non-deprecated factories below; when PatchProxy.proxy reports
     * isSupported, its result is cast to this type and returned as is.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final android.widget.TextView orderBtn;
    @NonNull
    public final com.netease.gl.compfeed.widget.pk.StrokeTextView orderTxt;

    /**
     * The subclass supplies orderBtn and orderTxt from its mapped slots. _localFieldCount is
     * passed to ViewDataBinding unchanged.
     */
    public HolderFeedOrderU5MapLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView orderBtn
        , com.netease.gl.compfeed.widget.pk.StrokeTextView orderTxt
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.orderBtn = orderBtn;
        this.orderTxt = orderTxt;
    }

    @Deprecated
    @NonNull
    public static HolderFeedOrderU5MapLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the caller gets a detached view tree
        // wrapped in its binding.
        return ViewDataBinding.<HolderFeedOrderU5MapLayoutBinding>inflateInternal(inflater, R.layout.holder_feed_order_u5_map_layout, null, false, component);
    }

    @NonNull
    public static HolderFeedOrderU5MapLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        ChangeQuickRedirect changeQuickRedirect = HolderFeedOrderU5MapLayoutBinding.changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class};
        // The redirect receives only the inflater. The argument and class arrays each have one
        // entry, and they must stay in step.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29492, clsArr, HolderFeedOrderU5MapLayoutBinding.class);
        if (proxyResult.isSupported) {
            return (HolderFeedOrderU5MapLayoutBinding) proxyResult.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HolderFeedOrderU5MapLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The only overload here that takes a caller's parent and attach choice together with a
        // component. It is the target of the three-argument inflate below.
        return ViewDataBinding.<HolderFeedOrderU5MapLayoutBinding>inflateInternal(inflater, R.layout.holder_feed_order_u5_map_layout, root, attachToRoot, component);
    }

    @NonNull
    public static HolderFeedOrderU5MapLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        Class[] clsArr = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        ChangeQuickRedirect changeQuickRedirect = HolderFeedOrderU5MapLayoutBinding.changeQuickRedirect;
        // The attach flag is boxed as a Byte, 1 for true and 0 for false, although the class array
        // lists Boolean.TYPE for that position.
        Object[] objArr = {inflater, root, Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0)};
        PatchProxyResult proxyResult = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 29491, clsArr, HolderFeedOrderU5MapLayoutBinding.class);
        if (proxyResult.isSupported) {
            return (HolderFeedOrderU5MapLayoutBinding) proxyResult.result;
        }
        // Reached only when the redirect does not handle the call; the default component is then
        // supplied explicitly.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HolderFeedOrderU5MapLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for a view already inflated from holder_feed_order_u5_map_layout;
        // the cast assumes that origin.
        return (HolderFeedOrderU5MapLayoutBinding)bind(component, view, R.layout.holder_feed_order_u5_map_layout);
    }

    public static HolderFeedOrderU5MapLayoutBinding bind(@NonNull View view) {
        ChangeQuickRedirect changeQuickRedirect = HolderFeedOrderU5MapLayoutBinding.changeQuickRedirect;
        Class[] clsArr = {View.class};
        // Single-argument redirect check with the view. The default-component bind below runs only
        // if the hook does not take the call.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29493, clsArr, HolderFeedOrderU5MapLayoutBinding.class);
        if (proxyResult.isSupported) {
            return (HolderFeedOrderU5MapLayoutBinding) proxyResult.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
