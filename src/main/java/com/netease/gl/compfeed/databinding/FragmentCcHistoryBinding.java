/*
 * Gives typed access to the load widget and recycler view of the fragment_cc_history layout, plus
 * static factories that inflate that layout or bind an existing root view. Each non-deprecated
 * factory first offers its arguments to PatchProxy.proxy and returns the proxy's result when the
 * call is supported. Otherwise it falls through to a deprecated overload that uses
 * DataBindingUtil's default component and calls ViewDataBinding with this layout's resource id.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;

public abstract class FragmentCcHistoryBinding extends ViewDataBinding {
    /**
     * Static redirect read by every factory here before its PatchProxy.proxy call. It stays null
     * until assigned.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ListItemLoadWidget loadWidget;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The subclass supplies both views already cast from its mapped bindings array, and they are
     * stored as given.
     */
    public FragmentCcHistoryBinding(Object bindingComponent, View view, int localFieldCount, ListItemLoadWidget listItemLoadWidget, RecyclerView recyclerView) {
        super(bindingComponent, view, localFieldCount);
        this.loadWidget = listItemLoadWidget;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static FragmentCcHistoryBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Captures the static redirect once so the proxy call uses a single value.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, redirect, true, 28528, new Class[]{LayoutInflater.class}, FragmentCcHistoryBinding.class);
        if (proxy.isSupported) {
            // A supported proxy call returns its own binding, and no inflation happens here.
            return (FragmentCcHistoryBinding) proxy.result;
        }
        // Inflates without a parent. The returned root is not attached anywhere.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCcHistoryBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Boxes the flag so it fits in the Object[] passed to the proxy along with the other
        // arguments.
        Byte boxedFlag = Byte.valueOf(attachToParent ? (byte) 1 : 0);
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, boxedFlag}, null, redirect, true, 28527, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, FragmentCcHistoryBinding.class);
        if (proxy.isSupported) {
            return (FragmentCcHistoryBinding) proxy.result;
        }
        // Forwards the parent and attach flag with the default component when the proxy declines.
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentCcHistoryBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object component) {
        // A non-null viewGroup supplies layout parameters, and attachToParent decides whether the
        // root is added to it. With a null parent the flag must be false.
        return (FragmentCcHistoryBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_cc_history, viewGroup, attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static FragmentCcHistoryBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // Fixed to no parent and no attachment. The one-argument inflate ends up here.
        return (FragmentCcHistoryBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_cc_history, null, false, component);
    }

    public static FragmentCcHistoryBinding bind(@NonNull View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, redirect, true, 28529, new Class[]{View.class}, FragmentCcHistoryBinding.class);
        if (proxy.isSupported) {
            return (FragmentCcHistoryBinding) proxy.result;
        }
        // Used when the proxy declines. The view should be the root of an inflated
        // fragment_cc_history layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCcHistoryBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds through ViewDataBinding with this layout's id and no proxy check.
        return (FragmentCcHistoryBinding) ViewDataBinding.bind(component, view, R.layout.fragment_cc_history);
    }
}
