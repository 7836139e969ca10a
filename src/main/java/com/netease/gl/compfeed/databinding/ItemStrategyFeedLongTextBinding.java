/*
 * Declares the typed fields of R.layout.item_strategy_feed_long_text and the static factories that
 * produce a binding for it by inflating the layout or by binding an existing view. Most fields are
 * views. bottomActions, however, is the binding of an included layout, so callers reach the
 * include's own views through it. The short overloads add DataBindingUtil.getDefaultComponent()
 * and delegate to the deprecated component-taking forms, which call inflateInternal or bind with
 * this layout id. The one-argument bind and the one- and three-argument inflate first pass the
 * call to the PatchProxy hook and use its result when it is supported.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.list.adapter.item.ItemAdvertisingViewSearch;
import com.netease.gl.compfeed.feed.list.adapter.item.ItemLiveView;

public abstract class ItemStrategyFeedLongTextBinding extends ViewDataBinding {

    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ItemAdvertisingViewSearch advertisingView;
    /**
     * A nested binding, not a View: its views and lifecycle are reached through this object.
     */
    @NonNull
    public final IncludeSearchFeedBottomBinding bottomActions;
    @NonNull
    public final ItemLiveView ccLiveView;
    /**
     * Typed as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View imageCover;
    @NonNull
    public final ImageView ivImage;
    @NonNull
    public final RelativeLayout llContent;
    /**
     * The layout's top-level ConstraintLayout. The Impl fills it from slot 0, which is the root
     * view that mapBindings walked.
     */
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final EmojiTextView tvContent;
    @NonNull
    public final TextView tvTag;
    @NonNull
    public final TextView tvTitle;

    /**
     * Parameters are taken in field order. A subclass must pass its array slots in exactly this
     * sequence, or the fields receive the wrong views.
     */
    public ItemStrategyFeedLongTextBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ItemAdvertisingViewSearch advertisingView,
        IncludeSearchFeedBottomBinding bottomActions, ItemLiveView ccLiveView, View imageCover,
        ImageView ivImage, RelativeLayout llContent, ConstraintLayout root,
        EmojiTextView tvContent, TextView tvTag, TextView tvTitle) {
        // _localFieldCount is 1 in the Impl, the one slot it uses to observe bottomActions.
        super(_bindingComponent, _root, _localFieldCount);
        this.advertisingView = advertisingView;
        this.bottomActions = bottomActions;
        this.ccLiveView = ccLiveView;
        this.imageCover = imageCover;
        this.ivImage = ivImage;
        this.llContent = llContent;
        this.root = root;
        this.tvContent = tvContent;
        this.tvTag = tvTag;
        this.tvTitle = tvTitle;
    }

    public static ItemStrategyFeedLongTextBinding bind(@NonNull View view) {
        // Hook check: a supported result replaces the normal lookup.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30914, new Class[]{View.class}, ItemStrategyFeedLongTextBinding.class);
        if (result.isSupported) {
            return (ItemStrategyFeedLongTextBinding) result.result;
        }
        // Delegates with the default component so bound and inflated instances behave the same.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemStrategyFeedLongTextBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the binding for view was created for item_strategy_feed_long_text.
        return (ItemStrategyFeedLongTextBinding)bind(component, view, R.layout.item_strategy_feed_long_text);
    }

    @NonNull
    public static ItemStrategyFeedLongTextBinding inflate(@NonNull LayoutInflater inflater) {
        // Hook check: a supported result is returned without inflating anything.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 30913, new Class[]{LayoutInflater.class}, ItemStrategyFeedLongTextBinding.class);
        if (result.isSupported) {
            return (ItemStrategyFeedLongTextBinding) result.result;
        }
        // Reaches the deprecated two-argument form, which inflates with no parent and without
        // attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemStrategyFeedLongTextBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte (1 or 0) because the proxy takes every argument as an
        // Object.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 30912, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemStrategyFeedLongTextBinding.class);
        if (result.isSupported) {
            return (ItemStrategyFeedLongTextBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemStrategyFeedLongTextBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout into root, attaching it only when attachToRoot is true, and returns
        // the binding made for it.
        return ViewDataBinding.<ItemStrategyFeedLongTextBinding>inflateInternal(inflater, R.layout.item_strategy_feed_long_text, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemStrategyFeedLongTextBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // No parent and no attach, so the view gets no layout params from a container.
        return ViewDataBinding.<ItemStrategyFeedLongTextBinding>inflateInternal(inflater, R.layout.item_strategy_feed_long_text, null, false, component);
    }
}
