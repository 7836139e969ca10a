/*
 * Declares the typed view holder for the fragment_home_feed_list layout, exposing a MediaList and
 * the root LinearLayout as final fields. The plain bind and inflate overloads first offer the call
 * to the Robust PatchProxy and return its result when supported; otherwise they add
 * DataBindingUtil's default component and forward to the deprecated overloads, which pass this
 * layout's id to ViewDataBinding and cast the result to this type.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.list.view.MediaList;

public abstract class FragmentHomeFeedListBinding extends ViewDataBinding {

    /**
     * Patch hook read only by the non-deprecated factories; the deprecated ones never consult it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final MediaList feedList;

    @NonNull
    public final LinearLayout vRoot;

    /**
     * Order matters: the Impl passes bindings[1], mapped from R.id.feed_list, as mediaList and
     * bindings[0], the root, as linearLayout.
     */
    public FragmentHomeFeedListBinding(Object bindingComponent, View view, int localFieldCount, MediaList mediaList, LinearLayout linearLayout) {
        super(bindingComponent, view, localFieldCount);
        this.feedList = mediaList;
        this.vRoot = linearLayout;
    }

    public static FragmentHomeFeedListBinding bind(@NonNull View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = {View.class};
        Object[] args = {view};
        // When isSupported is true, the patched result is returned as is; otherwise this becomes
        // the two-argument bind with the default component.
        PatchProxyResult proxy = PatchProxy.proxy(args, null, redirect, true, 28836, paramTypes, FragmentHomeFeedListBinding.class);
        return proxy.isSupported ? (FragmentHomeFeedListBinding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentHomeFeedListBinding bind(@NonNull View view, @Nullable Object component) {
        // component is used as the DataBindingComponent. The result is cast, so the view must come from
        // this layout.
        return (FragmentHomeFeedListBinding) ViewDataBinding.bind(component, view, R.layout.fragment_home_feed_list);
    }

    @NonNull
    public static FragmentHomeFeedListBinding inflate(@NonNull LayoutInflater layoutInflater) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = {LayoutInflater.class};
        Object[] args = {layoutInflater};
        // Patch first; unpatched, it inflates with no parent through the deprecated overload
        // taking a component.
        PatchProxyResult proxy = PatchProxy.proxy(args, null, redirect, true, 28835, paramTypes, FragmentHomeFeedListBinding.class);
        return proxy.isSupported ? (FragmentHomeFeedListBinding) proxy.result : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentHomeFeedListBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // Inflates with no parent and no attaching, the same as inflate(inflater, null, false,
        // component).
        return (FragmentHomeFeedListBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_home_feed_list, null, false, component);
    }

    @NonNull
    public static FragmentHomeFeedListBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Packs the flag into the Object[] given to PatchProxy together with the other arguments.
        Byte valueOf = attachToParent ? (byte) 1 : (byte) 0;
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        Object[] args = {layoutInflater, viewGroup, valueOf};
        PatchProxyResult proxy = PatchProxy.proxy(args, null, redirect, true, 28834, paramTypes, FragmentHomeFeedListBinding.class);
        // Unpatched, control passes to the four-argument overload with DataBindingUtil's default
        // component.
        return proxy.isSupported ? (FragmentHomeFeedListBinding) proxy.result : inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentHomeFeedListBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object component) {
        // Shared end point: inflateInternal inflates R.layout.fragment_home_feed_list with the
        // given parent and attach flag, and the result is cast to this type.
        return (FragmentHomeFeedListBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_home_feed_list, viewGroup, attachToParent, component);
    }
}
