/*
 * Declares the binding for the search feed link content layout. It exposes a link cover view, a
 * LinearLayout container and two emoji-capable TextViews for the link text and description. The
 * constructor stores the views its subclass found. Callers get instances through inflate, which
 * builds the view from include_search_feed_link_content, or through bind, which wraps an existing
 * view. The non-deprecated overloads first offer the call to PatchProxy; if no patch handles it,
 * they delegate to the deprecated overloads with DataBindingUtil's default component.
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
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.detail.view.FeedLinkCoverView;

public abstract class IncludeSearchFeedLinkContentBinding extends ViewDataBinding {
    // Robust patch redirect
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final FeedLinkCoverView ivLinkImg;
    @NonNull
    public final LinearLayout llLinkContentContainer;
    @NonNull
    public final EmojiAppCompatTextView tvLinkDesc;
    @NonNull
    public final EmojiAppCompatTextView tvLinkText;

    /**
     * _localFieldCount is forwarded to ViewDataBinding; the four views are stored unchecked and
     * never reassigned.
     */
    public IncludeSearchFeedLinkContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FeedLinkCoverView ivLinkImg,
            LinearLayout llLinkContentContainer,
            EmojiAppCompatTextView tvLinkDesc,
            EmojiAppCompatTextView tvLinkText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivLinkImg = ivLinkImg;
        this.llLinkContentContainer = llLinkContentContainer;
        this.tvLinkDesc = tvLinkDesc;
        this.tvLinkText = tvLinkText;
    }

    @NonNull
    public static IncludeSearchFeedLinkContentBinding inflate(@NonNull LayoutInflater inflater) {
        // A handled patch short-circuits the call; otherwise the default component is supplied.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29742, new Class[]{LayoutInflater.class}, IncludeSearchFeedLinkContentBinding.class);
        if (result.isSupported) {
            return (IncludeSearchFeedLinkContentBinding) result.result;
        } else {
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }
    }

    @NonNull
    public static IncludeSearchFeedLinkContentBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot reaches the patch as a Byte of 1 or 0 but is declared as Boolean.TYPE.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte((byte) (attachToRoot ? 1 : 0))}, null, changeQuickRedirect, true, 29741, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, IncludeSearchFeedLinkContentBinding.class);
        if (result.isSupported) {
            return (IncludeSearchFeedLinkContentBinding) result.result;
        } else {
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
    }

    @Deprecated
    @NonNull
    public static IncludeSearchFeedLinkContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root is the parent used for layout params; the view is added to it only when
        // attachToRoot is true.
        return ViewDataBinding.<IncludeSearchFeedLinkContentBinding>inflateInternal(inflater, R.layout.include_search_feed_link_content, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static IncludeSearchFeedLinkContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as passing a null root with attachToRoot false, so the XML root's layout params are
        // not applied.
        return ViewDataBinding.<IncludeSearchFeedLinkContentBinding>inflateInternal(inflater, R.layout.include_search_feed_link_content, null, false, component);
    }

    public static IncludeSearchFeedLinkContentBinding bind(@NonNull View view) {
        // Wraps a view inflated elsewhere rather than creating a new one.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29743, new Class[]{View.class}, IncludeSearchFeedLinkContentBinding.class);
        if (result.isSupported) {
            return (IncludeSearchFeedLinkContentBinding) result.result;
        } else {
            return bind(view, DataBindingUtil.getDefaultComponent());
        }
    }

    @Deprecated
    public static IncludeSearchFeedLinkContentBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects view to be the root of include_search_feed_link_content; the base result is cast
        // to this type.
        return (IncludeSearchFeedLinkContentBinding)bind(component, view, R.layout.include_search_feed_link_content);
    }
}
