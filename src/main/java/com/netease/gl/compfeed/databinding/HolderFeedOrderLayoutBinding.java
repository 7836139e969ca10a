/*
 * Abstract binding for the holder_feed_order_layout resource. It exposes a button, a text view and
 * a top divider as final fields, which the constructor sets once. Static inflate and bind
 * factories create a binding from a LayoutInflater or attach one to an existing view. The two
 * overloads without a component first ask the shared redirect hook. If the hook does not take the
 * call, they pass DataBindingUtil's default component to the deprecated overloads, which do the
 * real work through inflateInternal or bind.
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

public abstract class HolderFeedOrderLayoutBinding extends ViewDataBinding {
    /**
     * Static hook passed to PatchProxy.proxy by the non-deprecated factories; a result reporting
     * isSupported is cast and returned in place of normal inflation or binding.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final android.widget.TextView orderBtn;
    @NonNull
    public final android.widget.TextView orderTxt;
    @NonNull
    public final android.view.View vTopDivider;

    /**
     * _localFieldCount is the number of observable fields the binding tracks. The three views are
     * stored exactly as the subclass supplies them.
     */
    public HolderFeedOrderLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView orderBtn
        , android.widget.TextView orderTxt
        , android.view.View vTopDivider
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.orderBtn = orderBtn;
        this.orderTxt = orderTxt;
        this.vTopDivider = vTopDivider;
    }

    @Deprecated
    @NonNull
    public static HolderFeedOrderLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent with attachToRoot false, so the new view tree comes back
        // unattached.
        return ViewDataBinding.<HolderFeedOrderLayoutBinding>inflateInternal(inflater, R.layout.holder_feed_order_layout, null, false, component);
    }

    @NonNull
    public static HolderFeedOrderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        ChangeQuickRedirect changeQuickRedirect = HolderFeedOrderLayoutBinding.changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class};
        // The inflater is the only argument handed to the redirect. Its class array must describe
        // the same single parameter, LayoutInflater.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29488, clsArr, HolderFeedOrderLayoutBinding.class);
        if (proxyResult.isSupported) {
            return (HolderFeedOrderLayoutBinding) proxyResult.result;
        }
        // Falls through to the component overload with the default component only when the
        // redirect did not take the call.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HolderFeedOrderLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<HolderFeedOrderLayoutBinding>inflateInternal(inflater, R.layout.holder_feed_order_layout, root, attachToRoot, component);
    }

    @NonNull
    public static HolderFeedOrderLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        Class[] clsArr = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        ChangeQuickRedirect changeQuickRedirect = HolderFeedOrderLayoutBinding.changeQuickRedirect;
        // The boolean goes into the argument array as a Byte, 1 or 0, while clsArr still names
        // Boolean.TYPE; for example, attachToRoot true is passed as (byte) 1.
        Object[] objArr = {inflater, root, Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0)};
        PatchProxyResult proxyResult = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 29487, clsArr, HolderFeedOrderLayoutBinding.class);
        if (proxyResult.isSupported) {
            return (HolderFeedOrderLayoutBinding) proxyResult.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HolderFeedOrderLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for a view already inflated from holder_feed_order_layout. The cast
        // assumes the view came from that layout.
        return (HolderFeedOrderLayoutBinding)bind(component, view, R.layout.holder_feed_order_layout);
    }

    public static HolderFeedOrderLayoutBinding bind(@NonNull View view) {
        ChangeQuickRedirect changeQuickRedirect = HolderFeedOrderLayoutBinding.changeQuickRedirect;
        Class[] clsArr = {View.class};
        // The view is the only redirect argument. The default-component bind below runs only if
        // the hook does not take the call.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29489, clsArr, HolderFeedOrderLayoutBinding.class);
        if (proxyResult.isSupported) {
            return (HolderFeedOrderLayoutBinding) proxyResult.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
