/*
 * Declares the binding for layout holder_feed_cc_live_new_layout: 25 final view references, each
 * set once by the constructor, plus static bind and inflate entry points. The bind(View),
 * inflate(LayoutInflater) and three-argument inflate methods first offer the call to PatchProxy.
 * If it is not taken, they fall through to an overload that adds
 * DataBindingUtil.getDefaultComponent(). Those overloads end in ViewDataBinding.bind or
 * inflateInternal with this layout id. Callers read views from these fields instead of looking
 * them up by id.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.list.adapter.item.ItemFeedCardBackgroundView;
import com.netease.gl.compfeed.feed.list.view.GridImageItem;
import com.netease.gl.compfeed.widget.sudoku.CornerView;
import com.netease.gl.glbase.ui.widget.supportEmojiTextView.LineSpaceExtraCompatTextView;
import com.netease.gl.service.base.medal.UserHonorWidget;
import com.netease.gl.service.base.widget.FollowBtnV2;
import com.netease.gl.service.base.widget.HeadImageView;

public abstract class HolderFeedCcLiveNewLayoutBinding extends ViewDataBinding {
    /**
     * Static patch hook read by each PatchProxy.proxy call in this class; whenever the proxy
     * result reports the call as not supported, the normal body below the check runs instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final GridImageItem ccLiveCoverGiv;

    @NonNull
    public final ImageView ccLiveCoverIv;

    @NonNull
    public final ItemFeedCardBackgroundView feedCardBackgroundLayout;

    @NonNull
    public final FollowBtnV2 followBtn;

    @NonNull
    public final FrameLayout headerLayout;

    @NonNull
    public final HeadImageView imageViewHead;

    @NonNull
    public final ImageView imageViewUnfold;

    /**
     * The four CornerView fields share one type, so only their names and the constructor's
     * argument order tell the corners apart.
     */
    @NonNull
    public final CornerView imgCornerBottomLeft;

    @NonNull
    public final CornerView imgCornerBottomRight;

    @NonNull
    public final CornerView imgCornerTopLeft;

    @NonNull
    public final CornerView imgCornerTopRight;

    @NonNull
    public final ImageView ivAfterName;

    @NonNull
    public final ImageView ivCcLiveIcon;

    @NonNull
    public final AppCompatImageView ivPrivilegeHead;

    @NonNull
    public final ImageView ivVip;

    @NonNull
    public final LineSpaceExtraCompatTextView roomNameTv;

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final EmojiAppCompatTextView textViewLocation;

    @NonNull
    public final TextView textViewName;

    @NonNull
    public final TextView textViewSource;

    @NonNull
    public final TextView tvCcLiveIcon;

    @NonNull
    public final TextView tvContentLabel;

    @NonNull
    public final TextView tvHotScore;

    @NonNull
    public final TextView tvRecommend;

    @NonNull
    public final UserHonorWidget userHonorWidget;

    /**
     * Each view argument is stored unchanged in the same-named final field, and _localFieldCount
     * goes to ViewDataBinding. Arguments after the first three are positional, and several share a
     * type (four CornerView, several ImageView and TextView). A caller that swaps two of them
     * still compiles but wires the wrong view, so any change here must be matched in the
     * subclass's super call.
     */
    public HolderFeedCcLiveNewLayoutBinding(Object _bindingComponent, View _root,
            int _localFieldCount, GridImageItem ccLiveCoverGiv, ImageView ccLiveCoverIv,
            ItemFeedCardBackgroundView feedCardBackgroundLayout, FollowBtnV2 followBtn,
            FrameLayout headerLayout, HeadImageView imageViewHead, ImageView imageViewUnfold,
            CornerView imgCornerBottomLeft, CornerView imgCornerBottomRight,
            CornerView imgCornerTopLeft, CornerView imgCornerTopRight, ImageView ivAfterName,
            ImageView ivCcLiveIcon, AppCompatImageView ivPrivilegeHead, ImageView ivVip,
            LineSpaceExtraCompatTextView roomNameTv, ConstraintLayout root,
            EmojiAppCompatTextView textViewLocation, TextView textViewName, TextView textViewSource,
            TextView tvCcLiveIcon, TextView tvContentLabel, TextView tvHotScore,
            TextView tvRecommend, UserHonorWidget userHonorWidget) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ccLiveCoverGiv = ccLiveCoverGiv;
        this.ccLiveCoverIv = ccLiveCoverIv;
        this.feedCardBackgroundLayout = feedCardBackgroundLayout;
        this.followBtn = followBtn;
        this.headerLayout = headerLayout;
        this.imageViewHead = imageViewHead;
        this.imageViewUnfold = imageViewUnfold;
        this.imgCornerBottomLeft = imgCornerBottomLeft;
        this.imgCornerBottomRight = imgCornerBottomRight;
        this.imgCornerTopLeft = imgCornerTopLeft;
        this.imgCornerTopRight = imgCornerTopRight;
        this.ivAfterName = ivAfterName;
        this.ivCcLiveIcon = ivCcLiveIcon;
        this.ivPrivilegeHead = ivPrivilegeHead;
        this.ivVip = ivVip;
        this.roomNameTv = roomNameTv;
        this.root = root;
        this.textViewLocation = textViewLocation;
        this.textViewName = textViewName;
        this.textViewSource = textViewSource;
        this.tvCcLiveIcon = tvCcLiveIcon;
        this.tvContentLabel = tvContentLabel;
        this.tvHotScore = tvHotScore;
        this.tvRecommend = tvRecommend;
        this.userHonorWidget = userHonorWidget;
    }

    /**
     * Binds a view that was already inflated; without a patch it delegates with the default
     * component taken from DataBindingUtil.
     */
    public static HolderFeedCcLiveNewLayoutBinding bind(@NonNull View view) {
        // PatchProxy gets the argument array, a null target because the method is static, and the
        // parameter and return types; when result.isSupported, the patched result is cast and
        // returned in place of the normal body.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29438,
                new Class[]{View.class}, HolderFeedCcLiveNewLayoutBinding.class);
        if (result.isSupported) {
            return (HolderFeedCcLiveNewLayoutBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Casts whatever ViewDataBinding.bind returns for this layout id; component may be null.
     */
    @Deprecated
    public static HolderFeedCcLiveNewLayoutBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (HolderFeedCcLiveNewLayoutBinding) bind(component, view, R.layout.holder_feed_cc_live_new_layout);
    }

    /**
     * Inflates with no parent by going through the two-argument overload, which adds the default
     * component.
     */
    @NonNull
    public static HolderFeedCcLiveNewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29437,
                new Class[]{LayoutInflater.class}, HolderFeedCcLiveNewLayoutBinding.class);
        if (result.isSupported) {
            return (HolderFeedCcLiveNewLayoutBinding) result.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HolderFeedCcLiveNewLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is boxed as a Byte in the argument array (attachToRoot true gives Byte 1,
        // false gives Byte 0) while the Class array still names boolean.class.
        PatchProxyResult result = PatchProxy.proxy(
                new Object[]{inflater, root, Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0)}, null,
                changeQuickRedirect, true, 29436,
                new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
                HolderFeedCcLiveNewLayoutBinding.class);
        if (result.isSupported) {
            return (HolderFeedCcLiveNewLayoutBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HolderFeedCcLiveNewLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot are handed to inflateInternal unchanged together with this layout
        // id, so LayoutInflater's usual rules for a parent and attaching apply.
        return ViewDataBinding.<HolderFeedCcLiveNewLayoutBinding>inflateInternal(inflater, R.layout.holder_feed_cc_live_new_layout, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static HolderFeedCcLiveNewLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Same as the four-argument form with a null parent and attachToRoot false, so the
        // returned root view is not attached to any parent.
        return ViewDataBinding.<HolderFeedCcLiveNewLayoutBinding>inflateInternal(inflater, R.layout.holder_feed_cc_live_new_layout, null, false, component);
    }
}
