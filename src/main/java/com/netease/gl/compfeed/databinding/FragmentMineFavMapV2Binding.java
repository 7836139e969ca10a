/*
 * Typed view holder for the fragment_mine_fav_map_v2 layout, exposing its refresh layout, recycler
 * view and empty-state widget as final fields. Callers get an instance from the static bind or
 * inflate factories. The one-argument and three-argument entry points first offer the call to
 * Robust's PatchProxy. When no patch returns a result, they delegate to the deprecated overloads
 * that take an explicit binding component. Those overloads pass the layout id to the data binding
 * runtime, which returns the binding generated for that layout.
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
import com.netease.gl.service.base.widget.refresh.GLRefreshLayout;

public abstract class FragmentMineFavMapV2Binding extends ViewDataBinding {
    /**
     * Patch slot read by every factory below and passed to PatchProxy.proxy on each call, so a
     * value placed here at run time can take over those factories without changing this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ListItemLoadWidget emptyView;
    @NonNull
    public final RecyclerView recyclerview;
    @NonNull
    public final GLRefreshLayout refreshLayout;

    /**
     * Stores the three child views that the subclass pulls out of its mapped view array.
     * localFieldCount, the number of observable fields the binding tracks, goes straight to
     * ViewDataBinding.
     */
    public FragmentMineFavMapV2Binding(Object bindingComponent, View view, int localFieldCount, ListItemLoadWidget emptyView, RecyclerView recyclerview, GLRefreshLayout refreshLayout) {
        super(bindingComponent, view, localFieldCount);
        this.emptyView = emptyView;
        this.recyclerview = recyclerview;
        this.refreshLayout = refreshLayout;
    }

    public static FragmentMineFavMapV2Binding bind(@NonNull View view) {
        // Robust hotfix hook: an installed patch may supply the result instead
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = {View.class};
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, (Object) null, redirect, true, 28896, paramTypes, FragmentMineFavMapV2Binding.class);
        // The fallback reuses the deprecated overload with DataBindingUtil's process-wide default
        // component, so the patched and unpatched paths end in the same runtime call.
        return result.isSupported ? (FragmentMineFavMapV2Binding) result.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMineFavMapV2Binding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the runtime returning the binding generated for
        // R.layout.fragment_mine_fav_map_v2 when given a view inflated from that layout.
        return (FragmentMineFavMapV2Binding) bind(component, view, R.layout.fragment_mine_fav_map_v2);
    }

    @NonNull
    public static FragmentMineFavMapV2Binding inflate(@NonNull LayoutInflater layoutInflater) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = {LayoutInflater.class};
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater}, (Object) null, redirect, true, 28895, paramTypes, FragmentMineFavMapV2Binding.class);
        // Same patch-then-fallback pattern as bind(View); the fallback inflates with no parent
        // container.
        return result.isSupported ? (FragmentMineFavMapV2Binding) result.result : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMineFavMapV2Binding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // PatchProxy takes its arguments as an Object array, so the primitive flag is boxed by
        // hand: true becomes the Byte 1 and false the Byte 0, while paramTypes still declares
        // Boolean.TYPE for that slot.
        Byte boxedAttach = Byte.valueOf(attachToParent ? (byte) 1 : 0);
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, boxedAttach}, (Object) null, redirect, true, 28894, paramTypes, FragmentMineFavMapV2Binding.class);
        return result.isSupported ? (FragmentMineFavMapV2Binding) result.result : inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentMineFavMapV2Binding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object component) {
        // viewGroup supplies layout params for the root, and attachToParent decides whether the
        // root is also added to it, as with LayoutInflater.inflate.
        return (FragmentMineFavMapV2Binding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_mine_fav_map_v2, viewGroup, attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static FragmentMineFavMapV2Binding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // Passes a null parent and false, so the root comes back detached and, as LayoutInflater
        // does with no parent, layout_* attributes on the XML root are not applied.
        return (FragmentMineFavMapV2Binding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_mine_fav_map_v2, (ViewGroup) null, false, component);
    }
}
