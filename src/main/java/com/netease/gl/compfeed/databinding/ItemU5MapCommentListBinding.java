/*
 * Gives typed access to every view of the map comment list item, plus the nested binding of the
 * included rating-stars layout, and creates the binding by inflating the layout or wrapping a view
 * already inflated from it. The concrete binding supplies each view in constructor argument order
 * and the fields are final, so the set of views is fixed once built. The one-argument and
 * three-argument factories first consult PatchProxy through changeQuickRedirect and return its
 * result when it reports isSupported. Otherwise they forward to component-taking overloads, which
 * hand item_u5_map_comment_list to ViewDataBinding.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.comment.view.CommentImageWidget;
import com.netease.gl.service.base.ui.widget.customview.CenterDrawableTextView;
import com.netease.gl.service.base.widget.FakeBoldFontTextView;
import com.netease.gl.service.base.widget.HeadImageView;

public abstract class ItemU5MapCommentListBinding extends ViewDataBinding {
    /**
     * Static hook read by each proxied factory; a result with isSupported set is returned in place
     * of the method's own work.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final Group groupBestRecordChallengeCount;
    @NonNull
    public final Group groupChallengeCountBehindRating;
    @NonNull
    public final Group groupRating;
    @NonNull
    public final CommentImageWidget imageWidget;
    @NonNull
    public final RelativeLayout imageWidgetContainer;
    @NonNull
    public final HeadImageView ivAvatar;
    @NonNull
    public final ImageView ivBgBestRecord;
    @NonNull
    public final ImageView ivCustomIdentity1;
    @NonNull
    public final ImageView ivCustomIdentity2;
    @NonNull
    public final ImageView ivIcBestRecord;
    @NonNull
    public final ImageView ivMapCreatorTag;
    @NonNull
    public final ImageView ivMapOwnerTag;
    @NonNull
    public final ImageView ivWellChoose;
    @NonNull
    public final LayoutU5MapRatingStarsBinding layoutStars;
    @NonNull
    public final LinearLayoutCompat layoutSubComment;
    @NonNull
    public final FakeBoldFontTextView tvBestRecord;
    @NonNull
    public final FakeBoldFontTextView tvBestRecordTitle;
    @NonNull
    public final FakeBoldFontTextView tvChallengeCount;
    @NonNull
    public final TextView tvChallengeCountBehindRating;
    @NonNull
    public final CenterDrawableTextView tvChallengeCountBehindRatingTitle;
    @NonNull
    public final FakeBoldFontTextView tvChallengeCountTitle;
    @NonNull
    public final EmojiAppCompatTextView tvContent;
    @NonNull
    public final TextView tvGameIdentifyLabel;
    @NonNull
    public final TextView tvIpLocation;
    @NonNull
    public final TextView tvLike;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvStarTips;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final View vLayoutStarsPlaceholder;

    /**
     * Arguments arrive in a fixed order from the concrete binding; reordering the parameters
     * without changing that call would store views in the wrong fields or fail on the casts there.
     */
    public ItemU5MapCommentListBinding(Object bindingComponent, View view, int localFieldCount, Group groupBestRecordChallengeCount, Group groupChallengeCountBehindRating, Group groupRating, CommentImageWidget imageWidget, RelativeLayout imageWidgetContainer, HeadImageView ivAvatar, ImageView ivBgBestRecord, ImageView ivCustomIdentity1, ImageView ivCustomIdentity2, ImageView ivIcBestRecord, ImageView ivMapCreatorTag, ImageView ivMapOwnerTag, ImageView ivWellChoose, LayoutU5MapRatingStarsBinding layoutStars, LinearLayoutCompat layoutSubComment, FakeBoldFontTextView tvBestRecord, FakeBoldFontTextView tvBestRecordTitle, FakeBoldFontTextView tvChallengeCount, TextView tvChallengeCountBehindRating, CenterDrawableTextView tvChallengeCountBehindRatingTitle, FakeBoldFontTextView tvChallengeCountTitle, EmojiAppCompatTextView tvContent, TextView tvGameIdentifyLabel, TextView tvIpLocation, TextView tvLike, TextView tvName, TextView tvStarTips, TextView tvTime, View vLayoutStarsPlaceholder) {
        super(bindingComponent, view, localFieldCount);
        this.groupBestRecordChallengeCount = groupBestRecordChallengeCount;
        this.groupChallengeCountBehindRating = groupChallengeCountBehindRating;
        this.groupRating = groupRating;
        this.imageWidget = imageWidget;
        this.imageWidgetContainer = imageWidgetContainer;
        this.ivAvatar = ivAvatar;
        this.ivBgBestRecord = ivBgBestRecord;
        this.ivCustomIdentity1 = ivCustomIdentity1;
        this.ivCustomIdentity2 = ivCustomIdentity2;
        this.ivIcBestRecord = ivIcBestRecord;
        this.ivMapCreatorTag = ivMapCreatorTag;
        this.ivMapOwnerTag = ivMapOwnerTag;
        this.ivWellChoose = ivWellChoose;
        this.layoutStars = layoutStars;
        this.layoutSubComment = layoutSubComment;
        this.tvBestRecord = tvBestRecord;
        this.tvBestRecordTitle = tvBestRecordTitle;
        this.tvChallengeCount = tvChallengeCount;
        this.tvChallengeCountBehindRating = tvChallengeCountBehindRating;
        this.tvChallengeCountBehindRatingTitle = tvChallengeCountBehindRatingTitle;
        this.tvChallengeCountTitle = tvChallengeCountTitle;
        this.tvContent = tvContent;
        this.tvGameIdentifyLabel = tvGameIdentifyLabel;
        this.tvIpLocation = tvIpLocation;
        this.tvLike = tvLike;
        this.tvName = tvName;
        this.tvStarTips = tvStarTips;
        this.tvTime = tvTime;
        this.vLayoutStarsPlaceholder = vLayoutStarsPlaceholder;
    }

    public static ItemU5MapCommentListBinding bind(@NonNull View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = {View.class};
        // Static method, so the proxy target is null; the parameter type array identifies this
        // overload to the hook.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, redirect, true, 30974, paramTypes, ItemU5MapCommentListBinding.class);
        if (proxy.isSupported) {
            return (ItemU5MapCommentListBinding) proxy.result;
        }
        // Unpatched path: binds with DataBindingUtil's default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemU5MapCommentListBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id makes ViewDataBinding build the binding for this item, so the cast holds
        // only for roots inflated from item_u5_map_comment_list.
        return (ItemU5MapCommentListBinding) ViewDataBinding.bind(component, view, R.layout.item_u5_map_comment_list);
    }

    @NonNull
    public static ItemU5MapCommentListBinding inflate(@NonNull LayoutInflater layoutInflater) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = {LayoutInflater.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, redirect, true, 30973, paramTypes, ItemU5MapCommentListBinding.class);
        if (proxy.isSupported) {
            return (ItemU5MapCommentListBinding) proxy.result;
        }
        // Unpatched path: inflates with the default component, detached from any parent.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemU5MapCommentListBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // Inflates and wraps in one call; attachToRoot decides whether viewGroup receives the new
        // view or only supplies layout parameters.
        return (ItemU5MapCommentListBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_u5_map_comment_list, viewGroup, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemU5MapCommentListBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // Null parent and false attach: the root is created detached and its layout parameters are
        // not resolved against a container.
        return (ItemU5MapCommentListBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_u5_map_comment_list, null, false, component);
    }

    @NonNull
    public static ItemU5MapCommentListBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // The boolean travels to the proxy as a Byte of 1 or 0, while paramTypes still declares
        // Boolean.TYPE.
        Object[] args = {layoutInflater, viewGroup, new Byte(attachToRoot ? (byte) 1 : 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        PatchProxyResult proxy = PatchProxy.proxy(args, null, redirect, true, 30972, paramTypes, ItemU5MapCommentListBinding.class);
        if (proxy.isSupported) {
            return (ItemU5MapCommentListBinding) proxy.result;
        }
        // Unpatched path keeps the caller's parent and attach choice and adds the default
        // component.
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
