/*
 * Typed holder for the home feed filter bar, exposing a divider view, the order button container
 * and its text as final fields. Static factories inflate holder_home_feed_filter_layout or bind an
 * existing view to it through the data binding library. The overloads without a component ask
 * PatchProxy first and return its result when it reports the call as supported; otherwise they
 * delegate with DataBindingUtil's default component. The two deprecated, component-taking
 * overloads skip the proxy and call the library directly.
 */
package com.netease.gl.compfeed.databinding;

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
import com.netease.gl.compfeed.R;

public abstract class HolderHomeFeedFilterLayoutBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Typed as plain View, so whatever view class the layout uses for this id fits the field.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final LinearLayout orderBtn;

    @NonNull
    public final TextView orderTxt;

    /**
     * Fields arrive in alphabetical order; the implementation must pass its array slots in this
     * same order.
     */
    public HolderHomeFeedFilterLayoutBinding(Object _bindingComponent, View _root,
            int _localFieldCount, View divider, LinearLayout orderBtn, TextView orderTxt) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.orderBtn = orderBtn;
        this.orderTxt = orderTxt;
    }

    @NonNull
    public static HolderHomeFeedFilterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // A handled proxy call returns the proxy's binding and skips inflation.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29557, new Class[]{LayoutInflater.class}, HolderHomeFeedFilterLayoutBinding.class);
        if (result.isSupported) {
            return (HolderHomeFeedFilterLayoutBinding) result.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HolderHomeFeedFilterLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is boxed to a Byte of 1 or 0 for the argument array while the type array
        // keeps boolean.class.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte)1 : (byte)0)}, null, changeQuickRedirect, true, 29556, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, HolderHomeFeedFilterLayoutBinding.class);
        if (result.isSupported) {
            return (HolderHomeFeedFilterLayoutBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HolderHomeFeedFilterLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the inflated view to root; false only uses root for layout
        // params.
        return ViewDataBinding.<HolderHomeFeedFilterLayoutBinding>inflateInternal(inflater, R.layout.holder_home_feed_filter_layout, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static HolderHomeFeedFilterLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<HolderHomeFeedFilterLayoutBinding>inflateInternal(inflater, R.layout.holder_home_feed_filter_layout, null, false, component);
    }

    public static HolderHomeFeedFilterLayoutBinding bind(@NonNull View view) {
        // A handled proxy call returns its result without reading view.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29558, new Class[]{View.class}, HolderHomeFeedFilterLayoutBinding.class);
        if (result.isSupported) {
            return (HolderHomeFeedFilterLayoutBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HolderHomeFeedFilterLayoutBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast relies on view being the root of an inflated holder_home_feed_filter_layout.
        return (HolderHomeFeedFilterLayoutBinding)bind(component, view, R.layout.holder_home_feed_filter_layout);
    }
}
