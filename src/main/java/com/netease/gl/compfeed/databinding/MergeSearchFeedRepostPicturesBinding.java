/*
 * Declares the typed view holder for the repost pictures search layout: a group, three grid image
 * items and a count text, each kept in a final field by the constructor. The public inflate and
 * bind methods first hand the call to PatchProxy through changeQuickRedirect. If the proxy does
 * not support it, they delegate to a deprecated overload using DataBindingUtil's default
 * component. That overload calls ViewDataBinding.inflateInternal or bind with
 * R.layout.merge_search_feed_repost_pictures and casts the result to this abstract type.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.list.view.SearchGridImageItem;
import com.netease.gl.compfeed.widget.NotSyncGroup;

public abstract class MergeSearchFeedRepostPicturesBinding extends ViewDataBinding {
    /**
     * Shared static hook for the proxy calls below; when the proxy reports the call as supported,
     * its result replaces the normal path.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final NotSyncGroup groupPics;
    @NonNull
    public final SearchGridImageItem iv1;
    @NonNull
    public final SearchGridImageItem iv2;
    @NonNull
    public final SearchGridImageItem iv3;
    @NonNull
    public final TextView tvOtherPicCount;

    /**
     * The subclass passes the views in this parameter order, and each is kept unchanged in the
     * field of the same name.
     */
    public MergeSearchFeedRepostPicturesBinding(Object _bindingComponent, View _root, int _localFieldCount, com.netease.gl.compfeed.widget.NotSyncGroup groupPics, com.netease.gl.compfeed.feed.list.view.SearchGridImageItem iv1, com.netease.gl.compfeed.feed.list.view.SearchGridImageItem iv2, com.netease.gl.compfeed.feed.list.view.SearchGridImageItem iv3, android.widget.TextView tvOtherPicCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.groupPics = groupPics;
        this.iv1 = iv1;
        this.iv2 = iv2;
        this.iv3 = iv3;
        this.tvOtherPicCount = tvOtherPicCount;
    }

    @NonNull
    public static MergeSearchFeedRepostPicturesBinding inflate(@NonNull LayoutInflater inflater) {
        ChangeQuickRedirect changeQuickRedirect1 = changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect1, true, 31386, clsArr, MergeSearchFeedRepostPicturesBinding.class);
        // The unsupported path inflates with no parent view and without attaching.
        return proxy.isSupported ? (MergeSearchFeedRepostPicturesBinding) proxy.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MergeSearchFeedRepostPicturesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot travels to the proxy as a Byte, 1 or 0, while clsArr keeps the boolean
        // parameter type.
        Byte b = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        ChangeQuickRedirect changeQuickRedirect1 = changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, b}, null, changeQuickRedirect1, true, 31385, clsArr, MergeSearchFeedRepostPicturesBinding.class);
        return proxy.isSupported ? (MergeSearchFeedRepostPicturesBinding) proxy.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MergeSearchFeedRepostPicturesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the pictures layout with the given parent and attach choice,
        // then returns the binding created for it.
        return (MergeSearchFeedRepostPicturesBinding) ViewDataBinding.inflateInternal(inflater, R.layout.merge_search_feed_repost_pictures, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static MergeSearchFeedRepostPicturesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the overload above with root null and attachToRoot false.
        return (MergeSearchFeedRepostPicturesBinding) ViewDataBinding.inflateInternal(inflater, R.layout.merge_search_feed_repost_pictures, null, false, component);
    }

    public static MergeSearchFeedRepostPicturesBinding bind(@NonNull View view) {
        ChangeQuickRedirect changeQuickRedirect1 = changeQuickRedirect;
        Class[] clsArr = {View.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect1, true, 31387, clsArr, MergeSearchFeedRepostPicturesBinding.class);
        // The fallback binds the existing view with the default component.
        return proxy.isSupported ? (MergeSearchFeedRepostPicturesBinding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MergeSearchFeedRepostPicturesBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for this layout id on the given view and casts it to this type.
        return (MergeSearchFeedRepostPicturesBinding) bind(component, view, R.layout.merge_search_feed_repost_pictures);
    }
}
