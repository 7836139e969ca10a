/*
 * Declares the binding for the search feed's item_search_feed_cbg layout. It holds four custom
 * views plus bottomActions, the binding of an included layout, all set once by the constructor.
 * Static factories inflate the layout or bind an existing root. Each public factory first passes
 * its arguments to PatchProxy and returns a supported redirect's result. Otherwise it calls its
 * deprecated overload with DataBindingUtil's default component, and ViewDataBinding inflates or
 * binds there.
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
import com.netease.gl.compfeed.cbg.EquipCardView;
import com.netease.gl.compfeed.feed.list.adapter.item.ItemAdvertisingViewSearch;
import com.netease.gl.compfeed.feed.list.adapter.item.ItemLiveView;
import com.netease.gl.compfeed.widget.ExpandableTextViewForSearch;

public abstract class ItemSearchFeedCbgBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ItemAdvertisingViewSearch advertisingView;
    @NonNull
    public final IncludeSearchFeedBottomBinding bottomActions;
    @NonNull
    public final EquipCardView cbgEquipView;
    @NonNull
    public final ItemLiveView ccLiveView;
    @NonNull
    public final ExpandableTextViewForSearch tvContent;

    /**
     * bottomActions is a binding object rather than a view, so callers reach the included layout's
     * views through its own fields. _localFieldCount goes to ViewDataBinding to size its
     * observed-field listeners.
     */
    public ItemSearchFeedCbgBinding(Object _bindingComponent, View _root, int _localFieldCount, ItemAdvertisingViewSearch advertisingView, IncludeSearchFeedBottomBinding bottomActions, EquipCardView cbgEquipView, ItemLiveView ccLiveView, ExpandableTextViewForSearch tvContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.advertisingView = advertisingView;
        this.bottomActions = bottomActions;
        this.cbgEquipView = cbgEquipView;
        this.ccLiveView = ccLiveView;
        this.tvContent = tvContent;
    }

    @NonNull
    public static ItemSearchFeedCbgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte, 1 or 0, to fit the Object argument array. Boolean.TYPE
        // in paramTypes keeps the declared signature for the redirect check.
        Object[] args = {inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        PatchProxyResult patchProxyResult = PatchProxy.proxy(args, null, redirect, true, 30602, paramTypes, ItemSearchFeedCbgBinding.class);
        // A supported redirect's result is cast and returned unchanged. Otherwise the default
        // component is used.
        return patchProxyResult.isSupported ? (ItemSearchFeedCbgBinding) patchProxyResult.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemSearchFeedCbgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal returns the binding registered for R.layout.item_search_feed_cbg. With
        // attachToRoot false, a non-null root only lends layout params.
        return (ItemSearchFeedCbgBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_search_feed_cbg, root, attachToRoot, component);
    }

    @NonNull
    public static ItemSearchFeedCbgBinding inflate(@NonNull LayoutInflater inflater) {
        Object[] args = {inflater};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = {LayoutInflater.class};
        PatchProxyResult patchProxyResult = PatchProxy.proxy(args, null, redirect, true, 30603, paramTypes, ItemSearchFeedCbgBinding.class);
        // Uses the same redirect check. The fallback inflates with no parent.
        return patchProxyResult.isSupported ? (ItemSearchFeedCbgBinding) patchProxyResult.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemSearchFeedCbgBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root means the feed item gets no layout params until it is added to a parent.
        return (ItemSearchFeedCbgBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_search_feed_cbg, null, false, component);
    }

    public static ItemSearchFeedCbgBinding bind(@NonNull View view) {
        Object[] args = {view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = {View.class};
        PatchProxyResult patchProxyResult = PatchProxy.proxy(args, null, redirect, true, 30604, paramTypes, ItemSearchFeedCbgBinding.class);
        // Asks the redirect first, then binds with the default component.
        return patchProxyResult.isSupported ? (ItemSearchFeedCbgBinding) patchProxyResult.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemSearchFeedCbgBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of item_search_feed_cbg. The binding is built around the existing
        // views instead of inflating new ones.
        return (ItemSearchFeedCbgBinding) ViewDataBinding.bind(component, view, R.layout.item_search_feed_cbg);
    }
}
