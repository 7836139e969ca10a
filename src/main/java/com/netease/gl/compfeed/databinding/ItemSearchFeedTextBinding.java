/*
 * Holds typed references to the views of the search feed item layout without images. Its static
 * factories inflate R.layout.item_search_feed_text or wrap an existing view. The short factories
 * try PatchProxy first and otherwise pass DataBindingUtil's default component to the deprecated
 * overloads. Those overloads let ViewDataBinding build the concrete subclass, which fills the four
 * final fields through the constructor.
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

/**
 * 搜索信息流条目（无图）
 */
public abstract class ItemSearchFeedTextBinding extends ViewDataBinding {
    /**
     * Redirect consulted by each PatchProxy.proxy call below; the factory's own body runs unless
     * the returned result is supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    // views
    @NonNull
    public final com.netease.gl.compfeed.feed.list.adapter.item.ItemAdvertisingViewSearch advertisingView;
    /**
     * Binding of the included bottom layout rather than a view; the views in that layout are
     * reached through it.
     */
    @NonNull
    public final com.netease.gl.compfeed.databinding.IncludeSearchFeedBottomBinding bottomActions;
    @NonNull
    public final com.netease.gl.compfeed.feed.list.adapter.item.ItemLiveView ccLiveView;
    @NonNull
    public final com.netease.gl.compfeed.widget.ExpandableTextViewForSearch tvContent;

    /**
     * Views arrive already resolved and cast by the subclass; localFieldCount tells
     * ViewDataBinding how many observed fields to track.
     */
    public ItemSearchFeedTextBinding(
        Object bindingComponent,
        android.view.View root_,
        int localFieldCount,
        com.netease.gl.compfeed.feed.list.adapter.item.ItemAdvertisingViewSearch advertisingView,
        com.netease.gl.compfeed.databinding.IncludeSearchFeedBottomBinding bottomActions,
        com.netease.gl.compfeed.feed.list.adapter.item.ItemLiveView ccLiveView,
        com.netease.gl.compfeed.widget.ExpandableTextViewForSearch tvContent) {
        super(bindingComponent, root_, localFieldCount);
        this.advertisingView = advertisingView;
        this.bottomActions = bottomActions;
        this.ccLiveView = ccLiveView;
        this.tvContent = tvContent;
    }

    @NonNull
    public static ItemSearchFeedTextBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte of 1 or 0 for the argument array; a supported result
        // replaces the inflation and is returned after the cast.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 30642, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemSearchFeedTextBinding.class);
        if (result.isSupported) {
            return (ItemSearchFeedTextBinding) result.result;
        }
        // Fills in the component DataBindingUtil holds as default.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSearchFeedTextBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 30643, new Class[]{LayoutInflater.class}, ItemSearchFeedTextBinding.class);
        if (result.isSupported) {
            return (ItemSearchFeedTextBinding) result.result;
        }
        // No parent is given, so the inflated view stays detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemSearchFeedTextBinding bind(@NonNull android.view.View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30644, new Class[]{View.class}, ItemSearchFeedTextBinding.class);
        if (result.isSupported) {
            return (ItemSearchFeedTextBinding) result.result;
        }
        // view is expected to be the root of an item_search_feed_text layout, since it is bound
        // under that id.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemSearchFeedTextBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Correct only while inflateInternal maps R.layout.item_search_feed_text to a subclass of
        // this type.
        return (ItemSearchFeedTextBinding) inflateInternal(inflater, R.layout.item_search_feed_text, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static ItemSearchFeedTextBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Equivalent to the four-argument form with root null and attachToRoot false.
        return (ItemSearchFeedTextBinding) inflateInternal(inflater, R.layout.item_search_feed_text, null, false, component);
    }
    @Deprecated
    public static ItemSearchFeedTextBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (ItemSearchFeedTextBinding)bind(component, view, R.layout.item_search_feed_text);
    }
}
