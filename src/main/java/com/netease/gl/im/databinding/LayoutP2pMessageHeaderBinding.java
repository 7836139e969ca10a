/*
 * Holds typed references to the twenty-four views of the layout_p2p_message_header layout, and
 * offers static factories that inflate that layout or wrap a view already inflated from it. Every
 * public factory first asks PatchProxy.proxy for a result and returns it when isSupported is set.
 * Otherwise it delegates to the matching overload that takes a binding component, supplying
 * DataBindingUtil.getDefaultComponent(). The component overloads pass the layout resource id to
 * ViewDataBinding, which builds the binding and calls the constructor here with the located views.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.business.bot.ui.EllipsisTextView;
import com.netease.gl.common.ui.widget.PreventCheatTipViewV2;
import com.netease.gl.common.ui.widget.UnfollowTipsViewV2;
import com.netease.gl.common.ui.widget.UserStatusTipsViewV2;
import com.netease.gl.im.R;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;

public abstract class LayoutP2pMessageHeaderBinding extends ViewDataBinding {

    /**
     * Static hook shared by every PatchProxy.proxy call below; this class only reads it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Both Barrier fields are ConstraintLayout helpers that position other views from the edges of
     * the views they reference, rather than views that draw content.
     */
    @NonNull
    public final Barrier barrierAvatarBottom;
    @NonNull
    public final Barrier barrierNotificationBottom;
    @NonNull
    public final ImageView ivArrow;
    @NonNull
    public final ImageView ivGameLogo;
    @NonNull
    public final ImageView ivLivingOutlineAnimate;
    @NonNull
    public final ImageView ivLivingOutlineStill;
    @NonNull
    public final ImageView ivMute;
    @NonNull
    public final ImageView ivWarn;
    @NonNull
    public final FrameLayout layoutTip;
    @NonNull
    public final LinearLayout llBadges;
    @NonNull
    public final LinearLayout llStateBubble;
    @NonNull
    public final LinearLayout llTopGradientExpand;
    @NonNull
    public final PreventCheatTipViewV2 preventCheatTip;
    @NonNull
    public final RoundedImageView rivAvatar;
    /**
     * Typed as AppCompatImageView, not RoundedImageView like rivAvatar, so code using this field
     * gets only the plain image view API.
     */
    @NonNull
    public final AppCompatImageView rivPriAvatar;
    @NonNull
    public final View topGradientView;
    @NonNull
    public final TextView tvGameRelation;
    @NonNull
    public final TextView tvIdentity;
    /**
     * Typed as EllipsisTextView rather than TextView, so callers can use that class's own API on
     * the nickname view.
     */
    @NonNull
    public final EllipsisTextView tvNickname;
    @NonNull
    public final TextView tvStateBubble;
    @NonNull
    public final TextView tvStateInfoSummary;
    @NonNull
    public final UnfollowTipsViewV2 unfollowTipsView;
    @NonNull
    public final UserStatusTipsViewV2 userStatusTipsView;
    @NonNull
    public final View vMaskAnchor;

    /**
     * The views arrive already found in the inflated hierarchy, and the parameter order must match
     * the subclass's casts from its bindings array; swapping two parameters of the same type would
     * compile but point each field at the other view. Each field is final and assigned only here.
     */
    public LayoutP2pMessageHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                            Barrier barrierAvatarBottom, Barrier barrierNotificationBottom, ImageView ivArrow, ImageView ivGameLogo, ImageView ivLivingOutlineAnimate, ImageView ivLivingOutlineStill, ImageView ivMute, ImageView ivWarn,
                                            FrameLayout layoutTip, LinearLayout llBadges, LinearLayout llStateBubble, LinearLayout llTopGradientExpand, PreventCheatTipViewV2 preventCheatTip, RoundedImageView rivAvatar, AppCompatImageView rivPriAvatar, View topGradientView, TextView tvGameRelation, TextView tvIdentity, EllipsisTextView tvNickname, TextView tvStateBubble, TextView tvStateInfoSummary, UnfollowTipsViewV2 unfollowTipsView, UserStatusTipsViewV2 userStatusTipsView, View vMaskAnchor) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrierAvatarBottom = barrierAvatarBottom;
        this.barrierNotificationBottom = barrierNotificationBottom;
        this.ivArrow = ivArrow;
        this.ivGameLogo = ivGameLogo;
        this.ivLivingOutlineAnimate = ivLivingOutlineAnimate;
        this.ivLivingOutlineStill = ivLivingOutlineStill;
        this.ivMute = ivMute;
        this.ivWarn = ivWarn;
        this.layoutTip = layoutTip;
        this.llBadges = llBadges;
        this.llStateBubble = llStateBubble;
        this.llTopGradientExpand = llTopGradientExpand;
        this.preventCheatTip = preventCheatTip;
        this.rivAvatar = rivAvatar;
        this.rivPriAvatar = rivPriAvatar;
        this.topGradientView = topGradientView;
        this.tvGameRelation = tvGameRelation;
        this.tvIdentity = tvIdentity;
        this.tvNickname = tvNickname;
        this.tvStateBubble = tvStateBubble;
        this.tvStateInfoSummary = tvStateInfoSummary;
        this.unfollowTipsView = unfollowTipsView;
        this.userStatusTipsView = userStatusTipsView;
        this.vMaskAnchor = vMaskAnchor;
    }

    @NonNull
    public static LayoutP2pMessageHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        ChangeQuickRedirect changeQuickRedirect = LayoutP2pMessageHeaderBinding.changeQuickRedirect;
        Class[] paramTypes = {LayoutInflater.class};
        // The proxy receives the arguments, no receiver object and the parameter types of this
        // overload; a result without isSupported leads to normal inflation below.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78449, paramTypes, LayoutP2pMessageHeaderBinding.class);
        if (result.isSupported) {
            return (LayoutP2pMessageHeaderBinding) result.result;
        }
        // Inflates without a parent: the two-argument component overload passes a null root and
        // false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutP2pMessageHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, to fit in the Object[]
        // argument array, while the type list still declares the primitive boolean.
        Byte b = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        ChangeQuickRedirect changeQuickRedirect = LayoutP2pMessageHeaderBinding.changeQuickRedirect;
        Class[] paramTypes = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, b}, null, changeQuickRedirect, true, 78448, paramTypes, LayoutP2pMessageHeaderBinding.class);
        if (result.isSupported) {
            return (LayoutP2pMessageHeaderBinding) result.result;
        }
        // When attachToRoot is true the new header is added to root as a child; when false it is
        // returned detached.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutP2pMessageHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root may be null; attachToRoot then has no parent to attach to.
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_p2p_message_header, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static LayoutP2pMessageHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same result as the four-argument overload called with a null root and attachToRoot
        // false.
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_p2p_message_header, null, false, component);
    }

    /**
     * Wraps an existing view inflated from this layout instead of creating new views.
     */
    public static LayoutP2pMessageHeaderBinding bind(@NonNull View view) {
        ChangeQuickRedirect changeQuickRedirect = LayoutP2pMessageHeaderBinding.changeQuickRedirect;
        Class[] paramTypes = {View.class};
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78450, paramTypes, LayoutP2pMessageHeaderBinding.class);
        if (result.isSupported) {
            return (LayoutP2pMessageHeaderBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutP2pMessageHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        // Passes the expected layout id with the view; the cast assumes the view came from
        // layout_p2p_message_header.
        return (LayoutP2pMessageHeaderBinding)bind(component, view, R.layout.layout_p2p_message_header);
    }
}
