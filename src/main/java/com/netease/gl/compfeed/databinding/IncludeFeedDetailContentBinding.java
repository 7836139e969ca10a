/*
 * Holds typed references to the 27 views of the include_feed_detail_content layout and offers
 * static factories that inflate it or wrap an already inflated view. Eighteen fields are plain
 * views; nine are ViewStubProxy wrappers whose content exists only after the stub is inflated. The
 * factories follow one pattern: each public entry asks Robust's PatchProxy for a replacement
 * result through changeQuickRedirect and, failing that, delegates to a deprecated overload that
 * passes DataBindingUtil's default component to ViewDataBinding, which builds the concrete binding
 * registered for this layout.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.exoplayer.verticalList.widget.VideoAiWidgetView;
import com.netease.gl.compfeed.feed.detail.view.FeedDetailScoreRankBanner;
import com.netease.gl.compfeed.feed.detail.view.FeedDetailSquareInfoView;
import com.netease.gl.compfeed.feed.detail.view.FeedHearthstoneInfoView;
import com.netease.gl.compfeed.feed.detail.view.FeedQrCodeInfoView;
import com.netease.gl.compfeed.feed.detail.view.FeedU5MapInfoView;
import com.netease.gl.compfeed.feed.list.adapter.item.ItemAdvertisingView;
import com.netease.gl.compfeed.feed.list.adapter.item.ItemTipView;

/**
 * Abstract, so the concrete subclass locates the views and runs binding; every field here is final
 * and assigned once in the constructor.
 */
public abstract class IncludeFeedDetailContentBinding extends ViewDataBinding {
    /**
     * This field and repostAdvertisingView share a type, as do the three EmojiAppCompatTextView
     * fields; only their constructor position keeps them apart.
     */
    @NonNull
    public final ItemAdvertisingView advertisingView;
    @NonNull
    public final VideoAiWidgetView aiWidget;
    @NonNull
    public final EmojiAppCompatTextView content;
    @NonNull
    public final LinearLayout feedDetailContent;
    @NonNull
    public final LinearLayout feedLayout;
    @NonNull
    public final FeedQrCodeInfoView ivQrCodeInfo;
    @NonNull
    public final LinearLayout layoutContent;
    @NonNull
    public final ItemAdvertisingView repostAdvertisingView;
    @NonNull
    public final EmojiAppCompatTextView repostTextViewContent;
    @NonNull
    public final FeedDetailScoreRankBanner scoreRankView;
    @NonNull
    public final EmojiAppCompatTextView textViewContent;
    @NonNull
    public final ItemTipView tipView;
    @NonNull
    public final TextView titleSource;
    @NonNull
    public final TextView tvFeedStatement;
    @NonNull
    public final FeedDetailSquareInfoView vCircleInfo;
    @NonNull
    public final View vDivider;
    @NonNull
    public final FeedHearthstoneInfoView vHearthstoneInfo;
    @NonNull
    public final FeedU5MapInfoView vU5MapInfo;
    /**
     * Like the other ViewStubProxy fields, holds the stub rather than its content; code must check
     * isInflated, or inflate via getViewStub, before getRoot or getBinding returns the inflated
     * view.
     */
    @NonNull
    public final ViewStubProxy vsCbgEquipLayout;
    @NonNull
    public final ViewStubProxy vsContentGameAchieve;
    @NonNull
    public final ViewStubProxy vsContentImg;
    @NonNull
    public final ViewStubProxy vsContentLink;
    @NonNull
    public final ViewStubProxy vsContentLongText;
    @NonNull
    public final ViewStubProxy vsContentVcomic;
    @NonNull
    public final ViewStubProxy vsContentVideo;
    @NonNull
    public final ViewStubProxy vsTextToImagePublish;
    @NonNull
    public final ViewStubProxy vsVoteLayout;
    /**
     * Arguments are positional and many share a type (three LinearLayout, three
     * EmojiAppCompatTextView, two ItemAdvertisingView, nine ViewStubProxy), so reordering them
     * still compiles but puts views in the wrong fields.
     */
    public IncludeFeedDetailContentBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ItemAdvertisingView advertisingView, VideoAiWidgetView aiWidget,
        EmojiAppCompatTextView content, LinearLayout feedDetailContent, LinearLayout feedLayout,
        FeedQrCodeInfoView ivQrCodeInfo, LinearLayout layoutContent,
        ItemAdvertisingView repostAdvertisingView, EmojiAppCompatTextView repostTextViewContent,
        FeedDetailScoreRankBanner scoreRankView, EmojiAppCompatTextView textViewContent,
        ItemTipView tipView, TextView titleSource, TextView tvFeedStatement,
        FeedDetailSquareInfoView vCircleInfo, View vDivider,
        FeedHearthstoneInfoView vHearthstoneInfo, FeedU5MapInfoView vU5MapInfo,
        ViewStubProxy vsCbgEquipLayout, ViewStubProxy vsContentGameAchieve,
        ViewStubProxy vsContentImg, ViewStubProxy vsContentLink, ViewStubProxy vsContentLongText,
        ViewStubProxy vsContentVcomic, ViewStubProxy vsContentVideo,
        ViewStubProxy vsTextToImagePublish, ViewStubProxy vsVoteLayout) {
        // _localFieldCount tells ViewDataBinding how many observed fields it must track.
        super(_bindingComponent, _root, _localFieldCount);
        this.advertisingView = advertisingView;
        this.aiWidget = aiWidget;
        this.content = content;
        this.feedDetailContent = feedDetailContent;
        this.feedLayout = feedLayout;
        this.ivQrCodeInfo = ivQrCodeInfo;
        this.layoutContent = layoutContent;
        this.repostAdvertisingView = repostAdvertisingView;
        this.repostTextViewContent = repostTextViewContent;
        this.scoreRankView = scoreRankView;
        this.textViewContent = textViewContent;
        this.tipView = tipView;
        this.titleSource = titleSource;
        this.tvFeedStatement = tvFeedStatement;
        this.vCircleInfo = vCircleInfo;
        this.vDivider = vDivider;
        this.vHearthstoneInfo = vHearthstoneInfo;
        this.vU5MapInfo = vU5MapInfo;
        this.vsCbgEquipLayout = vsCbgEquipLayout;
        this.vsContentGameAchieve = vsContentGameAchieve;
        this.vsContentImg = vsContentImg;
        this.vsContentLink = vsContentLink;
        this.vsContentLongText = vsContentLongText;
        this.vsContentVcomic = vsContentVcomic;
        this.vsContentVideo = vsContentVideo;
        this.vsTextToImagePublish = vsTextToImagePublish;
        this.vsVoteLayout = vsVoteLayout;
    }
    /**
     * Static redirect hook consulted by the patchable factories; with no replacement installed for
     * a method, that method runs its normal path.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public static IncludeFeedDetailContentBinding inflate(@NonNull LayoutInflater inflater) {
        ChangeQuickRedirect changeQuickRedirect = IncludeFeedDetailContentBinding.changeQuickRedirect;
        Class[] paramTypeClasses = new Class[]{LayoutInflater.class};
        // The static flag is true and the target null because no instance exists yet; the result
        // class lets the proxy check the replacement's return type.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29653, paramTypeClasses, IncludeFeedDetailContentBinding.class);
        if(patchProxyResult.isSupported) {
            return (IncludeFeedDetailContentBinding)patchProxyResult.result;
        } else {
            // Delegates with the default component, so the layout is inflated with no parent and
            // not attached.
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }
    }

    @NonNull
    public static IncludeFeedDetailContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        ChangeQuickRedirect changeQuickRedirect = IncludeFeedDetailContentBinding.changeQuickRedirect;
        Class[] paramTypeClasses = new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        // attachToRoot is boxed as a Byte, 1 for true and 0 for false, while the declared type
        // stays Boolean.TYPE.
        Object[] paramValues = new Object[]{inflater, root, new Byte((attachToRoot ? (byte)1 :(byte)0 ))};
        PatchProxyResult patchProxyResult = PatchProxy.proxy(paramValues, null, changeQuickRedirect, true, 29652, paramTypeClasses, IncludeFeedDetailContentBinding.class);
        if(patchProxyResult.isSupported) {
            return (IncludeFeedDetailContentBinding)patchProxyResult.result;
        } else {
            // Keeps the caller's root and attach choice and only adds the default component.
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
    }

    @Deprecated
    @NonNull
    public static IncludeFeedDetailContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the inflated view is added to root; when false, root only
        // supplies layout params.
        return ViewDataBinding.<IncludeFeedDetailContentBinding>inflateInternal(inflater, R.layout.include_feed_detail_content, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static IncludeFeedDetailContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passing a null root and false returns a detached view, which the caller must add to a
        // container via getRoot.
        return ViewDataBinding.<IncludeFeedDetailContentBinding>inflateInternal(inflater, R.layout.include_feed_detail_content, null, false, component);
    }

    /**
     * Wraps an existing view hierarchy of this layout instead of inflating a new one.
     */
    public static IncludeFeedDetailContentBinding bind(@NonNull View view) {
        ChangeQuickRedirect changeQuickRedirect = IncludeFeedDetailContentBinding.changeQuickRedirect;
        Class[] paramTypeClasses = new Class[]{View.class};
        Object[] paramValues = new Object[]{view};
        PatchProxyResult patchProxyResult = PatchProxy.proxy(paramValues, null, changeQuickRedirect, true, 29654, paramTypeClasses, IncludeFeedDetailContentBinding.class);
        if(patchProxyResult.isSupported) {
            return (IncludeFeedDetailContentBinding)patchProxyResult.result;
        } else {
            // Falls back to the component-taking overload with the default component.
            return bind(view, DataBindingUtil.getDefaultComponent());
        }
    }

    @Deprecated
    public static IncludeFeedDetailContentBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells ViewDataBinding which binding type to build for the view; the cast
        // narrows its base-type result.
        return (IncludeFeedDetailContentBinding)bind(component, view, R.layout.include_feed_detail_content);
    }
}
