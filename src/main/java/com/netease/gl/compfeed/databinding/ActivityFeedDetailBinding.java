/*
 * Holds typed references to the views of the activity_feed_detail layout, one final field per
 * view, plus a ViewStubProxy for a stub that is inflated later. Static factories create an
 * instance by binding an existing view tree or by inflating the layout. Every factory without a
 * binding component first asks PatchProxy.proxy, with changeQuickRedirect, for a replacement
 * result. If isSupported is set, that object is returned; otherwise the factory delegates to a
 * deprecated overload with DataBindingUtil's default component. Those overloads pass
 * R.layout.activity_feed_detail to ViewDataBinding, which builds a concrete subclass that this
 * type casts and returns.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.cc.svgaplayer.SVGAImageView;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.view.CircleFeedCpsView;
import com.netease.gl.compfeed.feed.list.adapter.item.ItemFeedCardBackgroundView;
import com.netease.gl.compfeed.feed.list.view.FeedDetailBottomAction;
import com.netease.gl.compfeed.feed.list.view.FeedDetailFavTipsView;
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskContainer;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.glbase.ui.widget.supportEmojiTextView.EllipsisTextView;
import com.netease.gl.service.base.medal.UserHonorWidget;
import com.netease.gl.service.base.ui.widget.customview.CenterDrawableTextView;
import com.netease.gl.service.base.ui.widget.shape.ShapeTextView;
import com.netease.gl.service.base.widget.FollowBtnV2;
import com.netease.gl.service.base.widget.HeadImageView;

/**
 * Abstract: a concrete subclass locates the layout's views and passes them to the constructor
 * below, which stores them in the public final fields.
 */
public abstract class ActivityFeedDetailBinding extends ViewDataBinding {
    /**
     * Static and read by each non-deprecated factory, which passes it to PatchProxy.proxy before
     * doing its own work.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final CircleFeedCpsView cpsView;
    @NonNull
    public final ItemFeedCardBackgroundView feedCardBackgroundLayout;
    @NonNull
    public final IncentiveTaskContainer incentiveTaskContainer;
    @NonNull
    public final LinearLayout infoLayout;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivHandPick;
    @NonNull
    public final ImageView ivShare;
    @NonNull
    public final ImageView ivTitleAfterName;
    @NonNull
    public final ShapeTextView liveTag;
    @NonNull
    public final LinearLayout llRoot;
    @NonNull
    public final RelativeLayout rlBody;
    @NonNull
    public final HeadImageView roleAvatar;
    @NonNull
    public final RelativeLayout roleInfo;
    @NonNull
    public final FrameLayout rootRl;
    @NonNull
    public final StatusBarView statusBar;
    @NonNull
    public final SVGAImageView svgaLiving;
    @NonNull
    public final TextView textViewGameIdentifyLabel;
    @NonNull
    public final TextView textViewRole;
    @NonNull
    public final HeadImageView titleAvatar;
    /**
     * Typed as the AppCompat image view rather than a plain ImageView, so callers get the
     * AppCompat subclass API on this view.
     */
    @NonNull
    public final AppCompatImageView titleAvatarPrivilege;
    @NonNull
    public final ImageView titleCollect;
    @NonNull
    public final FollowBtnV2 titleFollow;
    @NonNull
    public final EllipsisTextView titleNickname;
    @NonNull
    public final LinearLayout titleRlUser;
    @NonNull
    public final ImageView titleVip;
    /**
     * This is the androidx.appcompat Toolbar, not android.widget.Toolbar, so callers must use the
     * AppCompat type.
     */
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvCreator;
    @NonNull
    public final CenterDrawableTextView tvQuickReply;
    @NonNull
    public final UserHonorWidget userHonorWidget;
    @NonNull
    public final FeedDetailBottomAction vBottomAction;
    /**
     * Declared as a plain View, so only the base View API is reachable through this field without
     * a cast.
     */
    @NonNull
    public final View vBottomBtnDivider;
    @NonNull
    public final FeedDetailFavTipsView vFavTips;
    /**
     * A ViewStubProxy rather than the inflated view. Once the stub is inflated it is replaced in
     * the hierarchy, so callers must reach the stub or its inflated root through this proxy.
     */
    @NonNull
    public final ViewStubProxy viewStub;

    /**
     * The arguments are assigned by position. Many share a type (six ImageViews, three
     * LinearLayouts, three TextViews, two HeadImageViews, two RelativeLayouts), so swapping two of
     * the same type still compiles but binds the wrong view to a field.
     */
    public ActivityFeedDetailBinding(Object bindingComponent, View root, int localFieldCount, CircleFeedCpsView cpsView, ItemFeedCardBackgroundView feedCardBackgroundLayout, IncentiveTaskContainer incentiveTaskContainer, LinearLayout infoLayout, ImageView ivBack, ImageView ivHandPick, ImageView ivShare, ImageView ivTitleAfterName, ShapeTextView liveTag, LinearLayout llRoot, RelativeLayout rlBody, HeadImageView roleAvatar, RelativeLayout roleInfo, FrameLayout rootRl, StatusBarView statusBar, SVGAImageView svgaLiving, TextView textViewGameIdentifyLabel, TextView textViewRole, HeadImageView titleAvatar, AppCompatImageView titleAvatarPrivilege, ImageView titleCollect, FollowBtnV2 titleFollow, EllipsisTextView titleNickname, LinearLayout titleRlUser, ImageView titleVip, Toolbar toolbar, TextView tvCreator, CenterDrawableTextView tvQuickReply, UserHonorWidget userHonorWidget, FeedDetailBottomAction vBottomAction, View vBottomBtnDivider, FeedDetailFavTipsView vFavTips, ViewStubProxy viewStub) {
        super(bindingComponent, root, localFieldCount);
        this.cpsView = cpsView;
        this.feedCardBackgroundLayout = feedCardBackgroundLayout;
        this.incentiveTaskContainer = incentiveTaskContainer;
        this.infoLayout = infoLayout;
        this.ivBack = ivBack;
        this.ivHandPick = ivHandPick;
        this.ivShare = ivShare;
        this.ivTitleAfterName = ivTitleAfterName;
        this.liveTag = liveTag;
        this.llRoot = llRoot;
        this.rlBody = rlBody;
        this.roleAvatar = roleAvatar;
        this.roleInfo = roleInfo;
        this.rootRl = rootRl;
        this.statusBar = statusBar;
        this.svgaLiving = svgaLiving;
        this.textViewGameIdentifyLabel = textViewGameIdentifyLabel;
        this.textViewRole = textViewRole;
        this.titleAvatar = titleAvatar;
        this.titleAvatarPrivilege = titleAvatarPrivilege;
        this.titleCollect = titleCollect;
        this.titleFollow = titleFollow;
        this.titleNickname = titleNickname;
        this.titleRlUser = titleRlUser;
        this.titleVip = titleVip;
        this.toolbar = toolbar;
        this.tvCreator = tvCreator;
        this.tvQuickReply = tvQuickReply;
        this.userHonorWidget = userHonorWidget;
        this.vBottomAction = vBottomAction;
        this.vBottomBtnDivider = vBottomBtnDivider;
        this.vFavTips = vFavTips;
        this.viewStub = viewStub;
    }

    public static ActivityFeedDetailBinding bind(@NonNull View view) {
        // The integer argument differs per factory in this class. The Class arrays give the
        // proxied parameter types and the return type.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, (Object) null, changeQuickRedirect, true, 28015, new Class[]{View.class}, ActivityFeedDetailBinding.class);
        if (result.isSupported) {
            return (ActivityFeedDetailBinding) result.result;
        }
        // Fallback when no proxied result is supported: bind with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityFeedDetailBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id lets ViewDataBinding pick the matching concrete binding for this view
        // tree; the result is cast to this type.
        return (ActivityFeedDetailBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.activity_feed_detail);
    }

    @NonNull
    public static ActivityFeedDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Same proxy check as bind(View), but with the inflater as the only argument.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, (Object) null, changeQuickRedirect, true, 28014, new Class[]{LayoutInflater.class}, ActivityFeedDetailBinding.class);
        if (result.isSupported) {
            return (ActivityFeedDetailBinding) result.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFeedDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // attachToRoot is boxed as a Byte (true becomes 1, false becomes 0), while its declared
        // slot type stays Boolean.TYPE.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, (Object) null, changeQuickRedirect2, true, 28013, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ActivityFeedDetailBinding.class);
        if (result.isSupported) {
            return (ActivityFeedDetailBinding) result.result;
        }
        // When the proxy result is not supported, the default component is appended and the
        // four-argument overload performs the inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityFeedDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is true, LayoutInflater adds the inflated tree to the given parent;
        // when false, the parent only supplies layout params.
        return (ActivityFeedDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_feed_detail, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ActivityFeedDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates without a parent, so the new root is not attached and receives no layout params
        // from a parent.
        return (ActivityFeedDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_feed_detail, null, false, bindingComponent);
    }
}
