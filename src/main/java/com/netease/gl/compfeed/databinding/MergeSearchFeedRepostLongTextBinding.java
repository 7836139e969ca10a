/*
 * Declares the typed view holder for the repost long-text search layout: five final view fields
 * filled by the constructor, plus static inflate and bind entry points. Each public entry first
 * offers the call to PatchProxy with changeQuickRedirect. Only when that result is not supported
 * does it fall through to a deprecated overload that passes the default DataBindingComponent.
 * Those overloads reach ViewDataBinding.inflateInternal or bind with
 * R.layout.merge_search_feed_repost_long_text and cast the result to this type, so the concrete
 * binding comes from a subclass.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.widget.ExpandableTextViewForSearch;
import com.netease.gl.compfeed.widget.NotSyncGroup;

public abstract class MergeSearchFeedRepostLongTextBinding extends ViewDataBinding {
    /**
     * Static redirect hook read by every proxied method here; while it is null the proxy result is
     * unsupported and the normal path runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final NotSyncGroup groupLongText;
    @NonNull
    public final ImageView ivLongText;
    @NonNull
    public final ExpandableTextViewForSearch tvLongTextContent;
    @NonNull
    public final TextView tvLongTextTitle;
    @NonNull
    public final TextView tvTagLongText;

    /**
     * _localFieldCount is the number of observed fields the subclass tracks. Each view argument is
     * kept in its matching final field.
     */
    public MergeSearchFeedRepostLongTextBinding(Object _bindingComponent, View _root, int _localFieldCount, com.netease.gl.compfeed.widget.NotSyncGroup groupLongText, android.widget.ImageView ivLongText, com.netease.gl.compfeed.widget.ExpandableTextViewForSearch tvLongTextContent, android.widget.TextView tvLongTextTitle, android.widget.TextView tvTagLongText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.groupLongText = groupLongText;
        this.ivLongText = ivLongText;
        this.tvLongTextContent = tvLongTextContent;
        this.tvLongTextTitle = tvLongTextTitle;
        this.tvTagLongText = tvTagLongText;
    }

    @NonNull
    public static MergeSearchFeedRepostLongTextBinding inflate(@NonNull LayoutInflater inflater) {
        ChangeQuickRedirect changeQuickRedirect1 = changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect1, true, 31382, clsArr, MergeSearchFeedRepostLongTextBinding.class);
        // The fallback inflates with no parent and attachToRoot false.
        return proxy.isSupported ? (MergeSearchFeedRepostLongTextBinding) proxy.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MergeSearchFeedRepostLongTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, so it fits the Object[]
        // argument array. Boolean.TYPE in clsArr still describes the declared parameter.
        Byte b = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        ChangeQuickRedirect changeQuickRedirect1 = changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, b}, null, changeQuickRedirect1, true, 31381, clsArr, MergeSearchFeedRepostLongTextBinding.class);
        return proxy.isSupported ? (MergeSearchFeedRepostLongTextBinding) proxy.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MergeSearchFeedRepostLongTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout into root as requested and returns the binding
        // created for that layout id. The cast relies on that layout producing this binding type.
        return (MergeSearchFeedRepostLongTextBinding) ViewDataBinding.inflateInternal(inflater, R.layout.merge_search_feed_repost_long_text, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static MergeSearchFeedRepostLongTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (MergeSearchFeedRepostLongTextBinding) ViewDataBinding.inflateInternal(inflater, R.layout.merge_search_feed_repost_long_text, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout. Like inflate, it tries the proxy first and
     * otherwise uses the default component.
     */
    public static MergeSearchFeedRepostLongTextBinding bind(@NonNull View view) {
        ChangeQuickRedirect changeQuickRedirect1 = changeQuickRedirect;
        Class[] clsArr = {View.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect1, true, 31383, clsArr, MergeSearchFeedRepostLongTextBinding.class);
        return proxy.isSupported ? (MergeSearchFeedRepostLongTextBinding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MergeSearchFeedRepostLongTextBinding bind(@NonNull View view, @Nullable Object component) {
        // The static ViewDataBinding.bind builds the binding for the view against this layout id
        // before the cast.
        return (MergeSearchFeedRepostLongTextBinding) bind(component, view, R.layout.merge_search_feed_repost_long_text);
    }
}
