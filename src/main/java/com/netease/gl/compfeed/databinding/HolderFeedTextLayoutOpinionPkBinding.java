/*
 * Binds the holder_feed_text_layout_opinion_pk layout, a feed item for an opinion post, to a typed
 * object with final references to fifteen views and one ViewStubProxy. All of them are set once by
 * the constructor, in the order its parameters list them, from views a subclass has already
 * located. The static bind and inflate overloads either attach to an existing view or inflate the
 * layout; each shorter one supplies DataBindingUtil's default component and delegates to a longer
 * form that calls ViewDataBinding.bind or inflateInternal with this layout's id. The one-argument
 * entry points and the three-argument inflate first consult PatchProxy with the shared static
 * changeQuickRedirect and return its result when it reports isSupported.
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
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.list.adapter.item.ItemActionView;
import com.netease.gl.compfeed.feed.list.adapter.item.ItemAdvertisingViewSearch;
import com.netease.gl.compfeed.feed.list.adapter.item.ItemFeedCardBackgroundView;
import com.netease.gl.compfeed.feed.list.adapter.item.ItemLiveView;
import com.netease.gl.compfeed.feed.list.adapter.item.ItemQuickCommentView;
import com.netease.gl.compfeed.feed.list.adapter.item.ItemTipView;
import com.netease.gl.compfeed.feed.list.adapter.item.ItemUserInfoView;
import com.netease.gl.compfeed.feed.list.view.FeedListHolderLayout;
import com.netease.gl.glbase.ui.widget.supportEmojiTextView.LineSpaceExtraContainer;
import com.netease.gl.service.base.ui.widget.expandableTextView.ExpandableTextViewCompat;
import com.netease.gl.service.base.widget.FakeBoldFontTextView;

public abstract class HolderFeedTextLayoutOpinionPkBinding extends ViewDataBinding {
    /**
     * Read by every patched entry point of this class; the isSupported flag of the PatchProxy
     * result decides whether the method's own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final ItemAdvertisingViewSearch advertisingView;

    /**
     * A ConstraintLayout Barrier has no content of its own; it gives other views an edge to align
     * to, taken from the views it references in the layout.
     */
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
    public final ImageView imageViewOpinionSide;

    @NonNull
    public final ImageView ivSquare;

    @NonNull
    public final ItemTipView layoutTipView;

    @NonNull
    public final ItemQuickCommentView quickCommentView;

    /**
     * The layout's top-level FeedListHolderLayout, slot 0 of the mapped views; the subclass clears
     * its tag when wiring the binding.
     */
    @NonNull
    public final FeedListHolderLayout root;

    /**
     * Wraps the ViewStub for the hot comment area; until the stub is inflated there is no view
     * behind it and its nested binding is null, so callers must check before using either.
     */
    @NonNull
    public final ViewStubProxy stubHotComment;

    /**
     * The main text view, with textViewContentContainer as its own field; both come from the
     * layout and are fixed for the binding's life.
     */
    @NonNull
    public final ExpandableTextViewCompat textViewContent;

    @NonNull
    public final LineSpaceExtraContainer textViewContentContainer;

    @NonNull
    public final FakeBoldFontTextView tvSquare;

    @NonNull
    public final ItemUserInfoView vUserInfo;

    /**
     * Parameter order follows the field names, not the slot indexes of the mapped views, so a
     * subclass must pass each view in this order or a cast will place a view in the wrong field.
     */
    public HolderFeedTextLayoutOpinionPkBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ItemAdvertisingViewSearch advertisingView, Barrier barrierHotComment, ItemActionView bottomActionView
        , ItemLiveView ccLiveView, ItemFeedCardBackgroundView feedCardBackgroundLayout, FrameLayout headerLayout, ImageView imageViewOpinionSide
        , ImageView ivSquare, ItemTipView layoutTipView, ItemQuickCommentView quickCommentView
        , FeedListHolderLayout root, ViewStubProxy stubHotComment, ExpandableTextViewCompat textViewContent
        , LineSpaceExtraContainer textViewContentContainer, FakeBoldFontTextView tvSquare, ItemUserInfoView vUserInfo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.advertisingView = advertisingView;
        this.barrierHotComment = barrierHotComment;
        this.bottomActionView = bottomActionView;
        this.ccLiveView = ccLiveView;
        this.feedCardBackgroundLayout = feedCardBackgroundLayout;
        this.headerLayout = headerLayout;
        this.imageViewOpinionSide = imageViewOpinionSide;
        this.ivSquare = ivSquare;
        this.layoutTipView = layoutTipView;
        this.quickCommentView = quickCommentView;
        this.root = root;
        this.stubHotComment = stubHotComment;
        this.textViewContent = textViewContent;
        this.textViewContentContainer = textViewContentContainer;
        this.tvSquare = tvSquare;
        this.vUserInfo = vUserInfo;
    }

    public static HolderFeedTextLayoutOpinionPkBinding bind(@NonNull View view) {
        ChangeQuickRedirect changeQuickRedirect = HolderFeedTextLayoutOpinionPkBinding.changeQuickRedirect;
        // The static call is described by the argument array, a null instance, isStatic true and
        // the parameter types; a supported result replaces the normal bind.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29525, new Class[]{View.class}, HolderFeedTextLayoutOpinionPkBinding.class);
        if (proxy.isSupported) {
            return (HolderFeedTextLayoutOpinionPkBinding) proxy.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    
    @Deprecated
    public static HolderFeedTextLayoutOpinionPkBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Passing the layout id lets ViewDataBinding.bind return the binding created for a view
        // inflated from holder_feed_text_layout_opinion_pk.
        return (HolderFeedTextLayoutOpinionPkBinding)bind(bindingComponent, view, R.layout.holder_feed_text_layout_opinion_pk);
    }

    @NonNull
    public static HolderFeedTextLayoutOpinionPkBinding inflate(@NonNull LayoutInflater inflater) {
        ChangeQuickRedirect changeQuickRedirect = HolderFeedTextLayoutOpinionPkBinding.changeQuickRedirect;
        // A supported hook result is cast and returned; otherwise the default component is filled
        // in and the two-argument inflate does the work.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29524, new Class[]{LayoutInflater.class}, HolderFeedTextLayoutOpinionPkBinding.class);
        if (proxy.isSupported) {
            return (HolderFeedTextLayoutOpinionPkBinding) proxy.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    
    public static HolderFeedTextLayoutOpinionPkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, for the hook's Object array,
        // while the type array still declares Boolean.TYPE.
        Byte b2 = (byte) (attachToRoot ? 1 : 0);
        ChangeQuickRedirect changeQuickRedirect = HolderFeedTextLayoutOpinionPkBinding.changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, b2}, null, changeQuickRedirect, true, 29523, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, HolderFeedTextLayoutOpinionPkBinding.class);
        if (proxy.isSupported) {
            return (HolderFeedTextLayoutOpinionPkBinding) proxy.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HolderFeedTextLayoutOpinionPkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the layout, attaching to root only when attachToRoot is true,
        // and returns the binding created for it.
        return (HolderFeedTextLayoutOpinionPkBinding)inflateInternal(inflater, R.layout.holder_feed_text_layout_opinion_pk, root, attachToRoot, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static HolderFeedTextLayoutOpinionPkBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent with attachToRoot false returns the inflated view detached; the caller
        // adds it to a parent itself.
        return (HolderFeedTextLayoutOpinionPkBinding)inflateInternal(inflater, R.layout.holder_feed_text_layout_opinion_pk, null, false, bindingComponent);
    }
}
