/*
 * Typed view binding for the activity_game_detail_v2 layout, holding 43 final references to that
 * layout's views. These range from the toolbar and status bar to the media bar, the video cover
 * and receiver, the gift list and the introduction texts. Callers get an instance through inflate
 * or bind. The three non-deprecated entry points first offer the call to PatchProxy through
 * changeQuickRedirect and return its result when it is supported; otherwise they forward to the
 * deprecated overloads with DataBindingUtil's default component. Those overloads pass the layout
 * id to ViewDataBinding, which produces the concrete subclass that calls the constructor here with
 * the located views.
 */
package com.netease.gl.compfeed.game.databinding;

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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.game.R;
import com.netease.gl.compfeed.game.game.video.GameCenterVideoCoverView;
import com.netease.gl.compfeed.game.game.video.GameCenterVideoReceiver;
import com.netease.gl.compfeed.game.widget.game.GameDetailHotEventView;
import com.netease.gl.compfeed.game.widget.game.GameDetailInfoView;
import com.netease.gl.compfeed.game.widget.game.GameDetailMediaListBar;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.service.base.gamecenter.ItemGameActionView;

public abstract class ActivityGameDetailV2Binding extends ViewDataBinding {
    /**
     * Starts as null; bind and the two non-deprecated inflate methods read it before taking their
     * default path.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Every view field is final and assigned only in the constructor, so a binding keeps the same
     * 43 views for its whole life.
     */
    @NonNull
    public final ConstraintLayout clGameFeed;
    @NonNull
    public final ConstraintLayout clGameGift;
    @NonNull
    public final ConstraintLayout clGameIntroduce;
    @NonNull
    public final ConstraintLayout clGetGift;
    @NonNull
    public final ConstraintLayout clManufacturerInfo;
    @NonNull
    public final GameCenterVideoCoverView coverView;
    @NonNull
    public final FrameLayout feedFragment;
    @NonNull
    public final ItemGameActionView gameDetailsToolbarAction;
    @NonNull
    public final GameDetailHotEventView gameHotEvent;
    @NonNull
    public final GameDetailInfoView gameInfoView;
    @NonNull
    public final LinearLayout headerView;
    /**
     * introduceDivider is typed only as View, while introduceLeftDivider and introduceRightDivider
     * are TextViews, so only those two offer text methods.
     */
    @NonNull
    public final View introduceDivider;
    @NonNull
    public final TextView introduceLeftDivider;
    @NonNull
    public final TextView introduceRightDivider;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivCover;
    @NonNull
    public final ImageView ivFeedArrow;
    @NonNull
    public final ImageView ivImagePreview;
    @NonNull
    public final ImageView ivIntroduceArrow;
    @NonNull
    public final ImageView ivShare;
    @NonNull
    public final LinearLayout llDownload;
    @NonNull
    public final GameDetailMediaListBar mediaBar;
    @NonNull
    public final NestedScrollView nestedParentLayout;
    @NonNull
    public final FrameLayout playerHead;
    @NonNull
    public final RecyclerView rvGameGift;
    @NonNull
    public final StatusBarView statusBar;
    @NonNull
    public final RelativeLayout toolLayout;
    @NonNull
    public final RelativeLayout toolbar;
    @NonNull
    public final RelativeLayout transitionLayout;
    @NonNull
    public final TextView tvCheckGift;
    @NonNull
    public final TextView tvCheckIntroduce;
    @NonNull
    public final TextView tvGameFeed;
    @NonNull
    public final TextView tvGameGift;
    /**
     * This is the one text field not typed as plain TextView, so code that reads it gets the
     * EmojiAppCompatTextView API directly.
     */
    @NonNull
    public final EmojiAppCompatTextView tvIntroduceContent;
    @NonNull
    public final TextView tvIntroduceLeftContent;
    @NonNull
    public final TextView tvIntroduceLeftTitle;
    @NonNull
    public final TextView tvIntroduceRightContent;
    @NonNull
    public final TextView tvIntroduceRightTitle;
    @NonNull
    public final TextView tvIntroduceTitle;
    @NonNull
    public final TextView tvOpenSquare;
    @NonNull
    public final TextView tvTitle;
    /**
     * Typed as plain View, so only View methods such as visibility changes are available on it
     * without a cast.
     */
    @NonNull
    public final View vMaskMediaPreview;
    @NonNull
    public final GameCenterVideoReceiver videoReceiver;

    /**
     * Inflates with an explicit component; the views join root only when attachToRoot is true, and
     * the result is cast to this type.
     */
    @Deprecated
    @NonNull
    public static ActivityGameDetailV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityGameDetailV2Binding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_game_detail_v2, root, attachToRoot, component);
    }

    /**
     * Uses no parent and no attachment, so the root view comes back detached.
     */
    @Deprecated
    @NonNull
    public static ActivityGameDetailV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityGameDetailV2Binding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_game_detail_v2, null, false, component);
    }

    /**
     * Binds an already inflated view of this layout, using the default component.
     */
    public static ActivityGameDetailV2Binding bind(@NonNull View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = {View.class};
        // Passes a null target with the true flag for a static call, plus the View parameter type
        // for the redirect to match.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, redirect, true, 54892, paramTypes, ActivityGameDetailV2Binding.class);
        // A supported result wins; otherwise this behaves like bind(view,
        // DataBindingUtil.getDefaultComponent()).
        return result.isSupported ? (ActivityGameDetailV2Binding) result.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * ViewDataBinding.bind receives the activity_game_detail_v2 id, so the view is expected to be
     * that layout's root.
     */
    @Deprecated
    public static ActivityGameDetailV2Binding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityGameDetailV2Binding) ViewDataBinding.bind(component, view, R.layout.activity_game_detail_v2);
    }

    /**
     * Single-argument form with no parent and no attachment; it uses the default component unless
     * the redirect answers first.
     */
    @NonNull
    public static ActivityGameDetailV2Binding inflate(@NonNull LayoutInflater inflater) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = {LayoutInflater.class};
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, redirect, true, 54891, paramTypes, ActivityGameDetailV2Binding.class);
        return result.isSupported ? (ActivityGameDetailV2Binding) result.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGameDetailV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is boxed as Byte 1 or 0 for the argument array, while paramTypes still lists
        // Boolean.TYPE; attachToRoot = true goes out as Byte 1.
        Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, redirect, true, 54890, paramTypes, ActivityGameDetailV2Binding.class);
        // Without a redirect result, root and attachToRoot pass unchanged to the four-argument
        // overload.
        return result.isSupported ? (ActivityGameDetailV2Binding) result.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * After the component, root and local field count, the views arrive in the same order as the
     * fields are declared; the parameter list and the assignments below must stay in step when a
     * view is added or moved.
     */
    public ActivityGameDetailV2Binding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clGameFeed, ConstraintLayout clGameGift, ConstraintLayout clGameIntroduce, ConstraintLayout clGetGift, ConstraintLayout clManufacturerInfo, GameCenterVideoCoverView coverView, FrameLayout feedFragment, ItemGameActionView gameDetailsToolbarAction, GameDetailHotEventView gameHotEvent, GameDetailInfoView gameInfoView, LinearLayout headerView, View introduceDivider, TextView introduceLeftDivider, TextView introduceRightDivider, ImageView ivBack, ImageView ivCover, ImageView ivFeedArrow, ImageView ivImagePreview, ImageView ivIntroduceArrow, ImageView ivShare, LinearLayout llDownload, GameDetailMediaListBar mediaBar, NestedScrollView nestedParentLayout, FrameLayout playerHead, RecyclerView rvGameGift, StatusBarView statusBar, RelativeLayout toolLayout, RelativeLayout toolbar, RelativeLayout transitionLayout, TextView tvCheckGift, TextView tvCheckIntroduce, TextView tvGameFeed, TextView tvGameGift, EmojiAppCompatTextView tvIntroduceContent, TextView tvIntroduceLeftContent, TextView tvIntroduceLeftTitle, TextView tvIntroduceRightContent, TextView tvIntroduceRightTitle, TextView tvIntroduceTitle, TextView tvOpenSquare, TextView tvTitle, View vMaskMediaPreview, GameCenterVideoReceiver videoReceiver) {
        // ViewDataBinding keeps the component, the root view and the count of observed local
        // fields; the views are stored only after this call returns.
        super(_bindingComponent, _root, _localFieldCount);
        this.clGameFeed = clGameFeed;
        this.clGameGift = clGameGift;
        this.clGameIntroduce = clGameIntroduce;
        this.clGetGift = clGetGift;
        this.clManufacturerInfo = clManufacturerInfo;
        this.coverView = coverView;
        this.feedFragment = feedFragment;
        this.gameDetailsToolbarAction = gameDetailsToolbarAction;
        this.gameHotEvent = gameHotEvent;
        this.gameInfoView = gameInfoView;
        this.headerView = headerView;
        this.introduceDivider = introduceDivider;
        this.introduceLeftDivider = introduceLeftDivider;
        this.introduceRightDivider = introduceRightDivider;
        this.ivBack = ivBack;
        this.ivCover = ivCover;
        this.ivFeedArrow = ivFeedArrow;
        this.ivImagePreview = ivImagePreview;
        this.ivIntroduceArrow = ivIntroduceArrow;
        this.ivShare = ivShare;
        this.llDownload = llDownload;
        this.mediaBar = mediaBar;
        this.nestedParentLayout = nestedParentLayout;
        this.playerHead = playerHead;
        this.rvGameGift = rvGameGift;
        this.statusBar = statusBar;
        this.toolLayout = toolLayout;
        this.toolbar = toolbar;
        this.transitionLayout = transitionLayout;
        this.tvCheckGift = tvCheckGift;
        this.tvCheckIntroduce = tvCheckIntroduce;
        this.tvGameFeed = tvGameFeed;
        this.tvGameGift = tvGameGift;
        this.tvIntroduceContent = tvIntroduceContent;
        this.tvIntroduceLeftContent = tvIntroduceLeftContent;
        this.tvIntroduceLeftTitle = tvIntroduceLeftTitle;
        this.tvIntroduceRightContent = tvIntroduceRightContent;
        this.tvIntroduceRightTitle = tvIntroduceRightTitle;
        this.tvIntroduceTitle = tvIntroduceTitle;
        this.tvOpenSquare = tvOpenSquare;
        this.tvTitle = tvTitle;
        this.vMaskMediaPreview = vMaskMediaPreview;
        this.videoReceiver = videoReceiver;
    }
}
