/*
 * Exposes the three views of the activity_post_u5_map_feed layout (a FrameLayout container, a
 * SearchViewGroup and a StatusBarView) plus static factories that inflate the layout or bind an
 * existing tree. Each overload without a component asks PatchProxy first. If the call is not taken
 * over, it delegates with the default DataBindingComponent to the deprecated overload, which calls
 * ViewDataBinding. The fields are final and set only by the constructor.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.search.widget.SearchViewGroup;
import com.netease.gl.glbase.ui.widget.StatusBarView;

public abstract class ActivityPostU5MapFeedBinding extends ViewDataBinding {

    public static ChangeQuickRedirect changeQuickRedirect; //patch修复标记

    @NonNull
    public final FrameLayout childFragmentContainer;
    @NonNull
    public final SearchViewGroup searchViewGroup;
    @NonNull
    public final StatusBarView statusBarView;
    /**
     * A subclass passes the three views it located in this order, and _localFieldCount goes to
     * ViewDataBinding unchanged.
     */
    public ActivityPostU5MapFeedBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout childFragmentContainer, SearchViewGroup searchViewGroup, StatusBarView statusBarView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    this.childFragmentContainer = childFragmentContainer;
    this.searchViewGroup = searchViewGroup;
    this.statusBarView = statusBarView;
    }

    @NonNull
    public static ActivityPostU5MapFeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        Class[] clazzArr = new Class[] {LayoutInflater.class, ViewGroup.class, boolean.class};
        // The boolean is boxed as a Byte of 1 or 0 so it fits the proxy's Object array.
        Object[] objArr = new Object[] {inflater, root, new Byte(attachToRoot ? (byte)1 : (byte)0)};
        // When the hook reports the call as supported, its result is returned and no layout is
        // inflated.
        PatchProxyResult result = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 28179, clazzArr, ActivityPostU5MapFeedBinding.class);
        if (result.isSupported) {
            return (ActivityPostU5MapFeedBinding)result.result;
        } else {
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
    }
    @NonNull
    public static ActivityPostU5MapFeedBinding inflate(@NonNull LayoutInflater inflater) {
        Class[] clazzArr = new Class[] {LayoutInflater.class};
        Object[] objArr = new Object[] {inflater};
        // This is a static call, so the proxy gets a null instance and true.
        PatchProxyResult result = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 28180, clazzArr, ActivityPostU5MapFeedBinding.class);
        if (result.isSupported) {
            return (ActivityPostU5MapFeedBinding)result.result;
        } else {
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }
    }
    @Deprecated
    @NonNull
    public static ActivityPostU5MapFeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout with the given parent and attach flag, and returns the binding
        // created for it.
        return ViewDataBinding.<ActivityPostU5MapFeedBinding>inflateInternal(inflater, R.layout.activity_post_u5_map_feed, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static ActivityPostU5MapFeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attach, so the caller adds the root view itself.
        return ViewDataBinding.<ActivityPostU5MapFeedBinding>inflateInternal(inflater, R.layout.activity_post_u5_map_feed, null, false, component);
    }
    public static ActivityPostU5MapFeedBinding bind(@NonNull View view) {
        Class[] clazzArr = new Class[] {View.class};
        Object[] objArr = new Object[] {view};
        PatchProxyResult result = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 28181, clazzArr, ActivityPostU5MapFeedBinding.class);
        if (result.isSupported) {
            return (ActivityPostU5MapFeedBinding)result.result;
        } else {
            // Falls back to the default component when no patch intercepts the call.
            return bind(view, DataBindingUtil.getDefaultComponent());
        }
    }
    @Deprecated
    public static ActivityPostU5MapFeedBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an existing tree; the view should come from activity_post_u5_map_feed.
        return (ActivityPostU5MapFeedBinding)bind(component, view, R.layout.activity_post_u5_map_feed);
    }
}
