/*
 * Holds the three views of the fragment_feed_list_discovery layout, a DiscoveryPageRefreshLayout,
 * a StatusBarView and a toolbar placeholder, as final fields set by the constructor. The bind and
 * inflate entry points first pass their arguments to PatchProxy through changeQuickRedirect, and a
 * supported result is returned directly. Otherwise the call continues with DataBindingUtil's
 * default component into the deprecated overloads. Those delegate to ViewDataBinding and cast the
 * result to this type.
 */
package com.netease.gl.compfeed.game.databinding;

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
import com.netease.gl.compfeed.game.R;
import com.netease.gl.compfeed.game.discovery.view.DiscoveryPageRefreshLayout;
import com.netease.gl.glbase.ui.widget.StatusBarView;

public abstract class FragmentFeedListDiscoveryBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final DiscoveryPageRefreshLayout refreshLayout1;
    @NonNull
    public final StatusBarView statusBarView;
    @NonNull
    public final View vToolbarPlaceholder;

    /**
     * Fields are assigned in parameter order, so a concrete subclass must pass the views in this
     * same order. localFieldCount is forwarded to ViewDataBinding untouched.
     */
    public FragmentFeedListDiscoveryBinding(Object bindingComponent, View view, int localFieldCount, DiscoveryPageRefreshLayout discoveryPageRefreshLayout, StatusBarView statusBarView, View toolbarPlaceholder) {
        super(bindingComponent, view, localFieldCount);
        this.refreshLayout1 = discoveryPageRefreshLayout;
        this.statusBarView = statusBarView;
        this.vToolbarPlaceholder = toolbarPlaceholder;
    }

    public static FragmentFeedListDiscoveryBinding bind(@NonNull View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The Object array carries the view and the Class array its declared type; only a
        // supported result skips the default binding.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, redirect, true, 54924, new Class[]{View.class}, FragmentFeedListDiscoveryBinding.class);
        if (result.isSupported) {
            return (FragmentFeedListDiscoveryBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentFeedListDiscoveryBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects which binding ViewDataBinding builds for the existing view, and
        // the cast to this type relies on that layout.
        return (FragmentFeedListDiscoveryBinding) ViewDataBinding.bind(component, view, R.layout.fragment_feed_list_discovery);
    }

    @NonNull
    public static FragmentFeedListDiscoveryBinding inflate(@NonNull LayoutInflater layoutInflater) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater}, null, redirect, true, 54923, new Class[]{LayoutInflater.class}, FragmentFeedListDiscoveryBinding.class);
        if (result.isSupported) {
            return (FragmentFeedListDiscoveryBinding) result.result;
        }
        // Delegates to the two-argument overload, which inflates with no parent and attachToRoot
        // false.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentFeedListDiscoveryBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // The flag is boxed as Byte 1 or 0 for the argument array, while the Class array still
        // names Boolean.TYPE for that parameter.
        Byte b = new Byte(attachToRoot ? (byte) 1 : 0);
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, b}, null, redirect, true, 54922, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, FragmentFeedListDiscoveryBinding.class);
        if (result.isSupported) {
            return (FragmentFeedListDiscoveryBinding) result.result;
        }
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentFeedListDiscoveryBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated tree is added to viewGroup; a null viewGroup leaves
        // it without a parent.
        return (FragmentFeedListDiscoveryBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_feed_list_discovery, viewGroup, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentFeedListDiscoveryBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        return (FragmentFeedListDiscoveryBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_feed_list_discovery, (ViewGroup) null, false, component);
    }
}
