/*
 * Holds typed final references to the views of the holder_feed_vote_layout layout, including the
 * vote view and expandable text content, plus static factories that inflate or bind that layout.
 * Each non-deprecated factory offers its call to PatchProxy first and returns the patched result
 * when the proxy marks it as supported. Otherwise it delegates to a deprecated overload with
 * DataBindingUtil's default component, and that overload calls inflateInternal or bind with the
 * layout id. The abstract constructor just stores views that a subclass has looked up, so the
 * subclass must pass them in the declared order.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.feed.list.adapter.item.ItemActionView;
import com.netease.gl.compfeed.feed.list.adapter.item.ItemAdvertisingViewSearch;
import com.netease.gl.compfeed.feed.list.adapter.item.ItemFeedCardBackgroundView;
import com.netease.gl.compfeed.feed.list.adapter.item.ItemLiveView;
import com.netease.gl.compfeed.feed.list.adapter.item.ItemQuickCommentView;
import com.netease.gl.compfeed.feed.list.adapter.item.ItemTipView;
import com.netease.gl.compfeed.feed.list.adapter.item.ItemUserInfoView;
import com.netease.gl.compfeed.feed.list.adapter.item.ItemVoteViewNew;
import com.netease.gl.compfeed.feed.list.view.FeedListHolderLayout;
import com.netease.gl.compfeed.widget.ExpandableTextView;
import com.netease.gl.service.base.widget.FakeBoldFontTextView;

public abstract class HolderFeedVoteLayoutBinding extends ViewDataBinding {
    /**
     * Static hook passed to PatchProxy.proxy by each non-deprecated factory; nothing in this class
     * sets it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ItemAdvertisingViewSearch advertisingView;
    @NonNull
    public final Barrier barrierHotComment;
    @NonNull
    public final ItemActionView bottomActionView;
    @NonNull
    public final ItemLiveView ccLiveView;
    @NonNull
    public final ItemFeedCardBackgroundView feedCardBackgroundLayout;
    @NonNull
    public final FrameLayout headerLayout;
    @NonNull
    public final ImageView ivSquare;
    @NonNull
    public final ItemTipView layoutTipView;
    @NonNull
    public final ItemQuickCommentView quickCommentView;
    @NonNull
    public final FeedListHolderLayout root;
    /**
     * A proxy around the hot-comment ViewStub; its inflated view and binding are available only
     * after the stub inflates.
     */
    @NonNull
    public final ViewStubProxy stubHotComment;
    @NonNull
    public final ExpandableTextView textViewContent;
    @NonNull
    public final FakeBoldFontTextView tvSquare;
    @NonNull
    public final ItemUserInfoView vUserInfo;
    @NonNull
    public final ItemVoteViewNew voteView;

    /**
     * Stores each view argument in the field of the same name without validation, so arguments
     * must follow the declared parameter order.
     */
    public HolderFeedVoteLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ItemAdvertisingViewSearch advertisingView, Barrier barrierHotComment,
            ItemActionView bottomActionView, ItemLiveView ccLiveView,
            ItemFeedCardBackgroundView feedCardBackgroundLayout, FrameLayout headerLayout,
            ImageView ivSquare, ItemTipView layoutTipView, ItemQuickCommentView quickCommentView,
            FeedListHolderLayout root, ViewStubProxy stubHotComment,
            ExpandableTextView textViewContent, FakeBoldFontTextView tvSquare,
            ItemUserInfoView vUserInfo, ItemVoteViewNew voteView) {
        // Hands the component, the root view and the count of observed local fields to
        // ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
        this.advertisingView = advertisingView;
        this.barrierHotComment = barrierHotComment;
        this.bottomActionView = bottomActionView;
        this.ccLiveView = ccLiveView;
        this.feedCardBackgroundLayout = feedCardBackgroundLayout;
        this.headerLayout = headerLayout;
        this.ivSquare = ivSquare;
        this.layoutTipView = layoutTipView;
        this.quickCommentView = quickCommentView;
        this.root = root;
        this.stubHotComment = stubHotComment;
        this.textViewContent = textViewContent;
        this.tvSquare = tvSquare;
        this.vUserInfo = vUserInfo;
        this.voteView = voteView;
    }

    /**
     * Inflates the vote layout, optionally attaching it to the given parent depending on
     * attachToRoot.
     */
    @NonNull
    public static HolderFeedVoteLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup root, boolean attachToRoot) {
      // attachToRoot is packed into the proxy's argument array as a Byte of 1 or 0, alongside the
      // declared parameter types.
      PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)},
              null, changeQuickRedirect, true, 29543,
              new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, HolderFeedVoteLayoutBinding.class);
      // When the patch supports the call, its binding is returned and no inflation happens here.
      if (result.isSupported) {
        return (HolderFeedVoteLayoutBinding) result.result;
      }
      // Otherwise, inflation continues with DataBindingUtil's default component.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Does the actual inflation; the component may be null.
     */
    @Deprecated
    @NonNull
    public static HolderFeedVoteLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      // inflateInternal inflates holder_feed_vote_layout and returns the binding typed to this
      // class.
      return ViewDataBinding.<HolderFeedVoteLayoutBinding>inflateInternal(inflater, com.netease.gl.compfeed.R.layout.holder_feed_vote_layout, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent, so the returned root is detached.
     */
    @NonNull
    public static HolderFeedVoteLayoutBinding inflate(@NonNull LayoutInflater inflater) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29544,
              new Class[]{LayoutInflater.class}, HolderFeedVoteLayoutBinding.class);
      if (result.isSupported) {
        return (HolderFeedVoteLayoutBinding) result.result;
      }
      // Same patch-first fallback, here to the inflater-and-component overload.
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static HolderFeedVoteLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable Object component) {
      // Passes a null parent and false for attachToRoot, so the caller must add the root to a
      // hierarchy itself.
      return ViewDataBinding.<HolderFeedVoteLayoutBinding>inflateInternal(inflater, com.netease.gl.compfeed.R.layout.holder_feed_vote_layout, null, false, component);
    }

    /**
     * Returns a binding for an already inflated view rather than creating new views.
     */
    public static HolderFeedVoteLayoutBinding bind(@NonNull View view) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29545,
              new Class[]{View.class}, HolderFeedVoteLayoutBinding.class);
      if (result.isSupported) {
        return (HolderFeedVoteLayoutBinding) result.result;
      }
      // Without a supported patch result, binding uses DataBindingUtil's default component.
      return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static HolderFeedVoteLayoutBinding bind(@NonNull View view, @Nullable Object component) {
      // The layout id tells data binding which layout the view must come from; the cast assumes
      // the binding returned is of this type.
      return (HolderFeedVoteLayoutBinding)bind(component, view, com.netease.gl.compfeed.R.layout.holder_feed_vote_layout);
    }
}
