/*
 * Gives typed access to the load widget, recycler view and GLArrowRefreshLayout of the
 * fragment_cc_live_stream layout, with static factories that inflate the layout or bind an already
 * inflated root. Each non-deprecated factory sends its arguments to PatchProxy.proxy first and
 * returns the proxy's result if the call is supported. Otherwise it delegates to a deprecated
 * overload that passes DataBindingUtil's default component and calls ViewDataBinding with this
 * layout's resource id.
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
import com.netease.gl.service.base.widget.refresh.GLArrowRefreshLayout;

public abstract class FragmentCcLiveStreamBinding extends ViewDataBinding {
    /**
     * Static redirect shared by the factories and passed to each PatchProxy.proxy call. It is null
     * unless assigned.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ListItemLoadWidget loadWidget;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final GLArrowRefreshLayout refreshLayout;

    /**
     * All three views arrive from the subclass, already cast from its mapped bindings array, and
     * are kept unchanged in the public final fields.
     */
    public FragmentCcLiveStreamBinding(Object bindingComponent, View view, int localFieldCount, ListItemLoadWidget listItemLoadWidget, RecyclerView recyclerView, GLArrowRefreshLayout refreshLayout) {
        super(bindingComponent, view, localFieldCount);
        this.loadWidget = listItemLoadWidget;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @NonNull
    public static FragmentCcLiveStreamBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // The static redirect is read once into a local before the proxy call.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, redirect, true, 28532, new Class[]{LayoutInflater.class}, FragmentCcLiveStreamBinding.class);
        if (proxy.isSupported) {
            // When supported, the proxy supplies the binding and this method does no inflation.
            return (FragmentCcLiveStreamBinding) proxy.result;
        }
        // Inflates with no parent. The caller attaches the returned root itself.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCcLiveStreamBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Boxes the attach flag so it can travel in the proxy's Object[] argument list.
        Byte boxedFlag = Byte.valueOf(attachToParent ? (byte) 1 : 0);
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, boxedFlag}, null, redirect, true, 28531, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, FragmentCcLiveStreamBinding.class);
        if (proxy.isSupported) {
            return (FragmentCcLiveStreamBinding) proxy.result;
        }
        // Keeps the caller's parent and attach flag and adds the default component when the proxy
        // declines.
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentCcLiveStreamBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object component) {
        // A non-null viewGroup supplies layout parameters, and attachToParent chooses whether the
        // root is also added to it. A null parent needs the flag to be false.
        return (FragmentCcLiveStreamBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_cc_live_stream, viewGroup, attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static FragmentCcLiveStreamBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // No parent and no attachment. This is where the one-argument inflate lands.
        return (FragmentCcLiveStreamBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_cc_live_stream, null, false, component);
    }

    public static FragmentCcLiveStreamBinding bind(@NonNull View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, redirect, true, 28533, new Class[]{View.class}, FragmentCcLiveStreamBinding.class);
        if (proxy.isSupported) {
            return (FragmentCcLiveStreamBinding) proxy.result;
        }
        // Reached when the proxy declines. The view is expected to be the root of an inflated
        // fragment_cc_live_stream layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCcLiveStreamBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds through ViewDataBinding with this layout's id, bypassing the proxy.
        return (FragmentCcLiveStreamBinding) ViewDataBinding.bind(component, view, R.layout.fragment_cc_live_stream);
    }
}
