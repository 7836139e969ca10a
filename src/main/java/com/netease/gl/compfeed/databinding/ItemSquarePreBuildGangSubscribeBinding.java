/*
 * Holds the views of the gang-subscribe list item and the static entry points that inflate or bind
 * its layout. The constructor receives views that the concrete subclass has already resolved and
 * stores each one once in a final field, so callers reach views directly. Each public inflate and
 * bind overload first lets a replacement registered through changeQuickRedirect supply the result.
 * Otherwise it forwards to a deprecated overload with DataBindingUtil's default component, and
 * that overload calls ViewDataBinding with the item_square_pre_build_gang_subscribe layout.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.ui.widget.customview.CenterDrawableTextView;

public abstract class ItemSquarePreBuildGangSubscribeBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ImageView bgGang;
    @NonNull
    public final ImageView bgLaunch;
    @NonNull
    public final ImageView bgTask;
    /**
     * A ConstraintLayout Group, which applies its visibility to each view it references in the
     * layout.
     */
    @NonNull
    public final Group groupLaunch;
    @NonNull
    public final Group groupTask;
    @NonNull
    public final ImageView ivGangOwnerAvatar;
    @NonNull
    public final ImageView ivLaunch;
    @NonNull
    public final ImageView ivTaskBtn;
    @NonNull
    public final ImageView ivTaskReward;
    @NonNull
    public final LinearLayoutCompat layoutRewardImages;
    @NonNull
    public final HorizontalScrollView layoutRewardImagesContainer;
    @NonNull
    public final TextView tvGangAvatar;
    @NonNull
    public final TextView tvGangMemberCount;
    @NonNull
    public final TextView tvGangName;
    @NonNull
    public final CenterDrawableTextView tvGangOwner;
    @NonNull
    public final TextView tvGangOwnerName;
    @NonNull
    public final TextView tvGroupUnreadPop;
    @NonNull
    public final CenterDrawableTextView tvJoined;
    @NonNull
    public final TextView tvRewards;
    @NonNull
    public final TextView tvTaskReward;
    @NonNull
    public final TextView tvTaskTarget;
    /**
     * Despite its prefix, this field is an ImageView.
     */
    @NonNull
    public final ImageView tvToGangGroup;
    @NonNull
    public final View vBottomDivider;
    @NonNull
    public final View vGroupUnreadDot;

    /**
     * The view parameters are in alphabetical order of field name, from bgGang to vGroupUnreadDot.
     * A subclass must pass its views in exactly this order, because every parameter of the same
     * type can take any such view without a compile error.
     */
    public ItemSquarePreBuildGangSubscribeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView bgGang, ImageView bgLaunch, ImageView bgTask, Group groupLaunch, Group groupTask,
            ImageView ivGangOwnerAvatar, ImageView ivLaunch, ImageView ivTaskBtn, ImageView ivTaskReward,
            LinearLayoutCompat layoutRewardImages, HorizontalScrollView layoutRewardImagesContainer,
            TextView tvGangAvatar, TextView tvGangMemberCount, TextView tvGangName,
            CenterDrawableTextView tvGangOwner, TextView tvGangOwnerName, TextView tvGroupUnreadPop,
            CenterDrawableTextView tvJoined, TextView tvRewards, TextView tvTaskReward, TextView tvTaskTarget,
            ImageView tvToGangGroup, View vBottomDivider, View vGroupUnreadDot) {
        // The component, the root and the local field count go to ViewDataBinding before any view
        // field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.bgGang = bgGang;
        this.bgLaunch = bgLaunch;
        this.bgTask = bgTask;
        this.groupLaunch = groupLaunch;
        this.groupTask = groupTask;
        this.ivGangOwnerAvatar = ivGangOwnerAvatar;
        this.ivLaunch = ivLaunch;
        this.ivTaskBtn = ivTaskBtn;
        this.ivTaskReward = ivTaskReward;
        this.layoutRewardImages = layoutRewardImages;
        this.layoutRewardImagesContainer = layoutRewardImagesContainer;
        this.tvGangAvatar = tvGangAvatar;
        this.tvGangMemberCount = tvGangMemberCount;
        this.tvGangName = tvGangName;
        this.tvGangOwner = tvGangOwner;
        this.tvGangOwnerName = tvGangOwnerName;
        this.tvGroupUnreadPop = tvGroupUnreadPop;
        this.tvJoined = tvJoined;
        this.tvRewards = tvRewards;
        this.tvTaskReward = tvTaskReward;
        this.tvTaskTarget = tvTaskTarget;
        this.tvToGangGroup = tvToGangGroup;
        this.vBottomDivider = vBottomDivider;
        this.vGroupUnreadDot = vGroupUnreadDot;
    }

    @NonNull
    public static ItemSquarePreBuildGangSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 30872, new Class[]{LayoutInflater.class}, ItemSquarePreBuildGangSubscribeBinding.class);
        // PatchProxy is asked first with the argument array and the expected return type. Only
        // when it does not report the call as supported does the layout get inflated with the
        // default component.
        return proxy.isSupported ? (ItemSquarePreBuildGangSubscribeBinding) proxy.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSquarePreBuildGangSubscribeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, for the argument array,
        // while the type array still declares Boolean.TYPE.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 30871, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemSquarePreBuildGangSubscribeBinding.class);
        return proxy.isSupported ? (ItemSquarePreBuildGangSubscribeBinding) proxy.result : inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemSquarePreBuildGangSubscribeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // inflateInternal inflates the fixed layout and returns its binding. The parent supplies
        // layout params, and attachToParent decides whether the view is also added to it.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_square_pre_build_gang_subscribe, parent, attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static ItemSquarePreBuildGangSubscribeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and no attaching, the inflated root gets no layout params from a
        // container; the caller must add it somewhere itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_square_pre_build_gang_subscribe, null, false, component);
    }

    public static ItemSquarePreBuildGangSubscribeBinding bind(@NonNull View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30873, new Class[]{View.class}, ItemSquarePreBuildGangSubscribeBinding.class);
        // Binds a view that is already inflated from this layout instead of inflating a new one,
        // again letting a registered replacement answer first.
        return proxy.isSupported ? (ItemSquarePreBuildGangSubscribeBinding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemSquarePreBuildGangSubscribeBinding bind(@NonNull View view, @Nullable Object component) {
        // The result is cast to this type, so the view must come from
        // item_square_pre_build_gang_subscribe for the cast to hold.
        return (ItemSquarePreBuildGangSubscribeBinding) ViewDataBinding.bind(component, view, R.layout.item_square_pre_build_gang_subscribe);
    }
}
