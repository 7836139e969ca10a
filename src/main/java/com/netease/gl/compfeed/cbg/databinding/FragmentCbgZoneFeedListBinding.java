/*
 * Gives typed access to sixteen views of the fragment_cbg_zone_feed_list layout and creates
 * instances from that layout. The views include a feed list, a refresh layout, three recycler
 * views and the filter panels. The inflate and bind entry points that take no component first
 * offer the call to PatchProxy and return its result when the call is reported handled. Otherwise
 * they fall through to a deprecated overload with DataBindingUtil's default component. Those
 * overloads pass the layout id to ViewDataBinding, which returns the binding for it. Views are
 * assigned once in the constructor and never change.
 */
package com.netease.gl.compfeed.cbg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.cbg.R;
import com.netease.gl.compfeed.feed.list.view.MediaList;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.service.base.widget.refresh.GLRefreshLayout;
import com.netease.gl.service.base.widget.scroll.NestedScrollFrameLayout;
import com.netease.gl.service.base.widget.scroll.NestedScrollLinearLayout;

public abstract class FragmentCbgZoneFeedListBinding extends ViewDataBinding {
    /**
     * The redirect shared by every PatchProxy call in this class; the calls are static, so no
     * instance is passed.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final MediaList feedList;
    @NonNull
    public final FrameLayout filterContent;
    @NonNull
    public final NestedScrollLinearLayout filterLayout;
    @NonNull
    public final RelativeLayout layoutMutableFilter;
    @NonNull
    public final RelativeLayout layoutTypeFilter;
    /**
     * The root of the layout; the implementation clears its tag after construction.
     */
    @NonNull
    public final RelativeLayout listRoot;
    @NonNull
    public final ListItemLoadWidget loadWidget;
    @NonNull
    public final RecyclerView recyclerViewFilter;
    @NonNull
    public final RecyclerView recyclerViewMutable;
    @NonNull
    public final GLRefreshLayout refreshLayout;
    @NonNull
    public final NestedScrollFrameLayout tagLayout;
    @NonNull
    public final RecyclerView tagList;
    @NonNull
    public final TextView tvMutableFilter;
    @NonNull
    public final TextView tvOk;
    @NonNull
    public final TextView tvReset;
    @NonNull
    public final TextView tvType;
    /**
     * The argument order here fixes the order in which subclasses must pass their mapped views.
     * Arguments of the same type, such as the four TextViews or the three RecyclerViews, would
     * swap silently if reordered.
     */
    public FragmentCbgZoneFeedListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MediaList feedList
        , FrameLayout filterContent
        , NestedScrollLinearLayout filterLayout
        , RelativeLayout layoutMutableFilter
        , RelativeLayout layoutTypeFilter
        , RelativeLayout listRoot
        , ListItemLoadWidget loadWidget
        , RecyclerView recyclerViewFilter
        , RecyclerView recyclerViewMutable
        , GLRefreshLayout refreshLayout
        , NestedScrollFrameLayout tagLayout
        , RecyclerView tagList
        , TextView tvMutableFilter
        , TextView tvOk
        , TextView tvReset
        , TextView tvType
    ) {
        // The local field count reaches ViewDataBinding before any view is stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.feedList = feedList;
        this.filterContent = filterContent;
        this.filterLayout = filterLayout;
        this.layoutMutableFilter = layoutMutableFilter;
        this.layoutTypeFilter = layoutTypeFilter;
        this.listRoot = listRoot;
        this.loadWidget = loadWidget;
        this.recyclerViewFilter = recyclerViewFilter;
        this.recyclerViewMutable = recyclerViewMutable;
        this.refreshLayout = refreshLayout;
        this.tagLayout = tagLayout;
        this.tagList = tagList;
        this.tvMutableFilter = tvMutableFilter;
        this.tvOk = tvOk;
        this.tvReset = tvReset;
        this.tvType = tvType;
    }
    @NonNull
    public static FragmentCbgZoneFeedListBinding inflate(@NonNull LayoutInflater inflater) {
        // A handled result is cast and returned without further checks; otherwise the
        // default-component path runs.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 14650, new Class[]{LayoutInflater.class}, FragmentCbgZoneFeedListBinding.class);
        if (result.isSupported) {
            return (FragmentCbgZoneFeedListBinding) result.result;
        }
        // Inflates with no parent and without attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCbgZoneFeedListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // the patch layer receives the flag boxed as a Byte
        Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect, true, 14649, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, FragmentCbgZoneFeedListBinding.class);
        if (result.isSupported) {
            return (FragmentCbgZoneFeedListBinding) result.result;
        }
        // root may be null; with attachToRoot true, the inflater adds the new view to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentCbgZoneFeedListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // This layout id must be the layout whose views the constructor receives.
        return ViewDataBinding.<FragmentCbgZoneFeedListBinding>inflateInternal(inflater, R.layout.fragment_cbg_zone_feed_list, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static FragmentCbgZoneFeedListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Equivalent to the four-argument form with no parent and attachToRoot false.
        return ViewDataBinding.<FragmentCbgZoneFeedListBinding>inflateInternal(inflater, R.layout.fragment_cbg_zone_feed_list, null, false, component);
    }
    public static FragmentCbgZoneFeedListBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 14651, new Class[]{View.class}, FragmentCbgZoneFeedListBinding.class);
        if (result.isSupported) {
            return (FragmentCbgZoneFeedListBinding) result.result;
        }
        // The view must come from fragment_cbg_zone_feed_list.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentCbgZoneFeedListBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on ViewDataBinding returning the binding for this layout id.
        return (FragmentCbgZoneFeedListBinding)bind(component, view, R.layout.fragment_cbg_zone_feed_list);
    }
}
