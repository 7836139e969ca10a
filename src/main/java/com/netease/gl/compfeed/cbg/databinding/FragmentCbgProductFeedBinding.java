/*
 * Holds typed references to twenty-one views of the product feed layout, covering the feed list,
 * nested scrolling containers, filter panels, tag list and refresh header, and supplies static
 * bind and inflate methods for fragment_cbg_product_feed. Each public non-deprecated method lets
 * PatchProxy answer first and returns the patch's result when it is supported. Otherwise it
 * forwards to a deprecated overload with DataBindingUtil's default component, which calls
 * ViewDataBinding.bind or inflateInternal and casts the base binding to this type. The constructor
 * takes the views in field-name order and only assigns them; a subclass supplies them from the
 * inflated layout.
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
import com.netease.gl.service.base.widget.nested.GlNestedParentLayout;
import com.netease.gl.service.base.widget.refresh.RefreshHeadView;
import com.netease.gl.service.base.widget.scroll.NestedScrollFrameLayout;
import com.netease.gl.service.base.widget.scroll.NestedScrollLinearLayout;

public abstract class FragmentCbgProductFeedBinding extends ViewDataBinding {
    /**
     * Static hook passed to every PatchProxy.proxy call in this class; nothing here assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final MediaList feedList;

    @NonNull
    public final FrameLayout filterContent;

    /**
     * filterLayout and headerParent share the NestedScrollLinearLayout type, so swapping them in
     * the constructor call would compile and fail only at run time in behaviour.
     */
    @NonNull
    public final NestedScrollLinearLayout filterLayout;

    /**
     * headerLayout, recyclerViewFilter, recyclerViewMutable and tagList are all RecyclerView; code
     * driving them must pick by field, since the type cannot tell them apart.
     */
    @NonNull
    public final RecyclerView headerLayout;

    @NonNull
    public final NestedScrollLinearLayout headerParent;

    @NonNull
    public final View headerSpace;

    /**
     * Four fields share the RelativeLayout type: layoutMutableFilter, layoutTypeFilter,
     * rlLayoutForTransform and scrollLayout.
     */
    @NonNull
    public final RelativeLayout layoutMutableFilter;

    @NonNull
    public final RelativeLayout layoutTypeFilter;

    @NonNull
    public final ListItemLoadWidget loadWidget;

    @NonNull
    public final GlNestedParentLayout parentLayout;

    @NonNull
    public final RecyclerView recyclerViewFilter;

    @NonNull
    public final RecyclerView recyclerViewMutable;

    @NonNull
    public final RefreshHeadView refreshHead;

    @NonNull
    public final RelativeLayout rlLayoutForTransform;

    @NonNull
    public final RelativeLayout scrollLayout;

    @NonNull
    public final NestedScrollFrameLayout tagLayout;

    @NonNull
    public final RecyclerView tagList;

    /**
     * tvMutableFilter, tvOk, tvReset and tvType are all TextView, so listeners attached to the
     * wrong one still compile.
     */
    @NonNull
    public final TextView tvMutableFilter;

    @NonNull
    public final TextView tvOk;

    @NonNull
    public final TextView tvReset;

    @NonNull
    public final TextView tvType;

    /**
     * Arguments arrive in alphabetical field order and are assigned one to one; with many
     * parameters of equal type, a caller that changes order gets no compile error.
     */
    public FragmentCbgProductFeedBinding(Object _bindingComponent, View _root,
            int _localFieldCount, MediaList feedList, FrameLayout filterContent,
            NestedScrollLinearLayout filterLayout, RecyclerView headerLayout,
            NestedScrollLinearLayout headerParent, View headerSpace, RelativeLayout layoutMutableFilter,
            RelativeLayout layoutTypeFilter, ListItemLoadWidget loadWidget, GlNestedParentLayout parentLayout,
            RecyclerView recyclerViewFilter, RecyclerView recyclerViewMutable, RefreshHeadView refreshHead,
            RelativeLayout rlLayoutForTransform, RelativeLayout scrollLayout,
            NestedScrollFrameLayout tagLayout, RecyclerView tagList, TextView tvMutableFilter,
            TextView tvOk, TextView tvReset, TextView tvType) {
        super(_bindingComponent, _root, _localFieldCount);
        this.feedList = feedList;
        this.filterContent = filterContent;
        this.filterLayout = filterLayout;
        this.headerLayout = headerLayout;
        this.headerParent = headerParent;
        this.headerSpace = headerSpace;
        this.layoutMutableFilter = layoutMutableFilter;
        this.layoutTypeFilter = layoutTypeFilter;
        this.loadWidget = loadWidget;
        this.parentLayout = parentLayout;
        this.recyclerViewFilter = recyclerViewFilter;
        this.recyclerViewMutable = recyclerViewMutable;
        this.refreshHead = refreshHead;
        this.rlLayoutForTransform = rlLayoutForTransform;
        this.scrollLayout = scrollLayout;
        this.tagLayout = tagLayout;
        this.tagList = tagList;
        this.tvMutableFilter = tvMutableFilter;
        this.tvOk = tvOk;
        this.tvReset = tvReset;
        this.tvType = tvType;
    }

    public static FragmentCbgProductFeedBinding bind(@NonNull View view) {
        // If a patch handles this method, its binding is returned and the default component path
        // is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 14643,
                new Class[]{View.class}, FragmentCbgProductFeedBinding.class);
        if (result.isSupported) {
            return (FragmentCbgProductFeedBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCbgProductFeedBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // ViewDataBinding.bind associates the existing view with fragment_cbg_product_feed; the
        // cast narrows its base return type.
        return (FragmentCbgProductFeedBinding)bind(bindingComponent, view, R.layout.fragment_cbg_product_feed);
    }

    @NonNull
    public static FragmentCbgProductFeedBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 14642,
                new Class[]{LayoutInflater.class}, FragmentCbgProductFeedBinding.class);
        if (result.isSupported) {
            return (FragmentCbgProductFeedBinding) result.result;
        }
        // Delegates to the overload that inflates without a parent, so the result is not attached
        // anywhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCbgProductFeedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot travels as a Byte of 1 or 0 in the argument array, while boolean.class in
        // the Class array records the declared type.
        PatchProxyResult result = PatchProxy.proxy(
                new Object[]{inflater, root, Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0)}, null,
                changeQuickRedirect, true, 14641, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
                FragmentCbgProductFeedBinding.class);
        if (result.isSupported) {
            return (FragmentCbgProductFeedBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentCbgProductFeedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated tree is added to root; inflateInternal returns the
        // binding either way.
        return (FragmentCbgProductFeedBinding)inflateInternal(inflater, R.layout.fragment_cbg_product_feed, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentCbgProductFeedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent and false leave the inflated root detached, so the caller must add
        // getRoot() to a container.
        return (FragmentCbgProductFeedBinding)inflateInternal(inflater, R.layout.fragment_cbg_product_feed, null, false, component);
    }
}
