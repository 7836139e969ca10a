/*
 * Exposes typed references to the eleven child views of the layout_ai_pet_message_header layout.
 * These are two ConstraintLayout barriers, a top gradient view and the layout wrapping it, a badge
 * row, a nickname EllipsisTextView, an identity text, a warning icon, a RoundedImageView avatar, a
 * tip container and a mask anchor view. The static factories inflate that layout or wrap an
 * inflated one. Each public factory lets the Robust PatchProxy hook answer first and otherwise
 * delegates, with the default binding component, to the deprecated overloads. Those overloads call
 * ViewDataBinding. LayoutAiPetMessageHeaderBindingImpl fills the final fields through the
 * constructor.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.business.bot.ui.EllipsisTextView;
import com.netease.gl.im.R;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;

public abstract class LayoutAiPetMessageHeaderBinding extends ViewDataBinding {
    /**
     * Patch hook read by every static factory; while it stays null, the proxy calls report
     * isSupported as false and the ViewDataBinding path runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final Barrier barrierAvatarBottom;

    @NonNull
    public final Barrier barrierNotificationBottom;

    @NonNull
    public final ImageView ivWarn;

    @NonNull
    public final FrameLayout layoutTip;

    @NonNull
    public final LinearLayout llBadges;

    @NonNull
    public final LinearLayout llTopGradientExpand;

    @NonNull
    public final RoundedImageView rivAvatar;

    @NonNull
    public final View topGradientView;

    @NonNull
    public final TextView tvIdentity;

    @NonNull
    public final EllipsisTextView tvNickname;

    @NonNull
    public final View vMaskAnchor;

    /**
     * Eleven view parameters in alphabetical field order; the subclass must supply them from the
     * matching array slots, not in layout order.
     */
    public LayoutAiPetMessageHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, Barrier barrierAvatarBottom, Barrier barrierNotificationBottom, ImageView ivWarn, FrameLayout layoutTip, LinearLayout llBadges, LinearLayout llTopGradientExpand, RoundedImageView rivAvatar, View topGradientView, TextView tvIdentity, EllipsisTextView tvNickname, View vMaskAnchor) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrierAvatarBottom = barrierAvatarBottom;
        this.barrierNotificationBottom = barrierNotificationBottom;
        this.ivWarn = ivWarn;
        this.layoutTip = layoutTip;
        this.llBadges = llBadges;
        this.llTopGradientExpand = llTopGradientExpand;
        this.rivAvatar = rivAvatar;
        this.topGradientView = topGradientView;
        this.tvIdentity = tvIdentity;
        this.tvNickname = tvNickname;
        this.vMaskAnchor = vMaskAnchor;
    }

    @NonNull
    public static LayoutAiPetMessageHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Unpatched path: it uses the deprecated two-argument overload with the default component,
        // so no parent is given.
        PatchProxyResult redirectParams = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78365, new Class[]{LayoutInflater.class}, LayoutAiPetMessageHeaderBinding.class);
        return redirectParams.isSupported ? (LayoutAiPetMessageHeaderBinding) redirectParams.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutAiPetMessageHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // The boolean is boxed as a Byte of 1 or 0 inside the patch argument array, and its type
        // is still listed as Boolean.TYPE.
        PatchProxyResult redirectParams = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 78364, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, LayoutAiPetMessageHeaderBinding.class);
        return redirectParams.isSupported ? (LayoutAiPetMessageHeaderBinding) redirectParams.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutAiPetMessageHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // Inflates layout_ai_pet_message_header under root, attaching it only when attachToRoot is
        // true, and casts the binding that inflateInternal returns.
        return (LayoutAiPetMessageHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_ai_pet_message_header, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static LayoutAiPetMessageHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Equivalent to the four-argument form with a null parent and attachToRoot set to false;
        // the caller must add the returned root to a container itself.
        return (LayoutAiPetMessageHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_ai_pet_message_header, null, false, component);
    }

    public static LayoutAiPetMessageHeaderBinding bind(@NonNull View view) {
        // Unpatched path: it forwards the view and the default component to the deprecated
        // two-argument bind.
        PatchProxyResult redirectParams = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78366, new Class[]{View.class}, LayoutAiPetMessageHeaderBinding.class);
        return redirectParams.isSupported ? (LayoutAiPetMessageHeaderBinding) redirectParams.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutAiPetMessageHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up or creates the binding for a tree inflated from layout_ai_pet_message_header
        // and casts it to this type.
        return (LayoutAiPetMessageHeaderBinding) ViewDataBinding.bind(component, view, R.layout.layout_ai_pet_message_header);
    }

}
