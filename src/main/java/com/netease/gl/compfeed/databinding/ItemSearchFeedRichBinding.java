/*
 * Holds typed references to the views of the search feed item layout with images. It offers static
 * factories that produce them, either by inflating R.layout.item_search_feed_rich or by wrapping a
 * view that is already inflated. Each short factory first asks PatchProxy for a replacement
 * result; when none is supported, it forwards to its deprecated overload with
 * DataBindingUtil.getDefaultComponent(). Those overloads pass the layout id to ViewDataBinding's
 * inflateInternal or bind, which create the concrete subclass, and the constructor sets the final
 * view fields once.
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
 * 搜索信息流条目（有图）
 */
public abstract class ItemSearchFeedRichBinding extends ViewDataBinding {
    /**
     * Hook handed to every PatchProxy.proxy call in the static factories; a factory runs its own
     * body whenever the result it gets back is not supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    // views
    @NonNull
    public final com.netease.gl.compfeed.feed.list.adapter.item.ItemAdvertisingViewSearch advertisingView;
    /**
     * Binding object of the included bottom layout rather than a plain view, so the views inside
     * that layout are reached through this field.
     */
    @NonNull
    public final com.netease.gl.compfeed.databinding.IncludeSearchFeedBottomBinding bottomActions;
    @NonNull
    public final com.netease.gl.compfeed.feed.list.adapter.item.ItemLiveView ccLiveView;
    @NonNull
    public final com.netease.gl.compfeed.feed.list.view.SearchGridImageItem iv1;
    @NonNull
    public final com.netease.gl.compfeed.feed.list.view.SearchGridImageItem iv2;
    @NonNull
    public final com.netease.gl.compfeed.feed.list.view.SearchGridImageItem iv3;
    @NonNull
    public final com.netease.gl.compfeed.widget.ExpandableTextViewForSearch tvContent;
    @NonNull
    public final android.widget.TextView tvOtherPicCount;

    /**
     * Receives every view already cast by the subclass; localFieldCount goes to ViewDataBinding,
     * which sizes its table of observed fields from it.
     */
    public ItemSearchFeedRichBinding(
        Object bindingComponent,
        android.view.View root_,
        int localFieldCount,
        com.netease.gl.compfeed.feed.list.adapter.item.ItemAdvertisingViewSearch advertisingView,
        com.netease.gl.compfeed.databinding.IncludeSearchFeedBottomBinding bottomActions,
        com.netease.gl.compfeed.feed.list.adapter.item.ItemLiveView ccLiveView,
        com.netease.gl.compfeed.feed.list.view.SearchGridImageItem iv1,
        com.netease.gl.compfeed.feed.list.view.SearchGridImageItem iv2,
        com.netease.gl.compfeed.feed.list.view.SearchGridImageItem iv3,
        com.netease.gl.compfeed.widget.ExpandableTextViewForSearch tvContent,
        android.widget.TextView tvOtherPicCount) {
        super(bindingComponent, root_, localFieldCount);
        this.advertisingView = advertisingView;
        this.bottomActions = bottomActions;
        this.ccLiveView = ccLiveView;
        this.iv1 = iv1;
        this.iv2 = iv2;
        this.iv3 = iv3;
        this.tvContent = tvContent;
        this.tvOtherPicCount = tvOtherPicCount;
    }

    @NonNull
    public static ItemSearchFeedRichBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // The boolean is boxed as a Byte of 1 or 0 to fit the Object argument array; a supported
        // result is cast and returned in place of the inflation below.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 30634, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemSearchFeedRichBinding.class);
        if (result.isSupported) {
            return (ItemSearchFeedRichBinding) result.result;
        }
        // Supplies the default component registered with DataBindingUtil, so callers need not pass
        // one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSearchFeedRichBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 30635, new Class[]{LayoutInflater.class}, ItemSearchFeedRichBinding.class);
        if (result.isSupported) {
            return (ItemSearchFeedRichBinding) result.result;
        }
        // Inflates with no parent, so nothing is attached and no container's layout params apply.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemSearchFeedRichBinding bind(@NonNull android.view.View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30636, new Class[]{View.class}, ItemSearchFeedRichBinding.class);
        if (result.isSupported) {
            return (ItemSearchFeedRichBinding) result.result;
        }
        // view should be the root of an item_search_feed_rich layout, because the deprecated
        // overload binds it under that layout id.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemSearchFeedRichBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast depends on inflateInternal building a subclass of this type for
        // R.layout.item_search_feed_rich.
        return (ItemSearchFeedRichBinding) inflateInternal(inflater, R.layout.item_search_feed_rich, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static ItemSearchFeedRichBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Same as the four-argument overload with a null parent and attachToRoot false.
        return (ItemSearchFeedRichBinding) inflateInternal(inflater, R.layout.item_search_feed_rich, null, false, component);
    }
    @Deprecated
    public static ItemSearchFeedRichBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (ItemSearchFeedRichBinding)bind(component, view, R.layout.item_search_feed_rich);
    }
}
