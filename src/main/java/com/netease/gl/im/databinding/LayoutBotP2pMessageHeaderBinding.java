/*
 * Gives typed access to the eleven views of the bot one-to-one message header layout: two
 * barriers, a warning icon, a tip container, two linear layouts, a rounded avatar, two plain
 * views, an identity text and an ellipsizing nickname text. The constructor fills the final fields
 * once from views the subclass has looked up. The static bind method wraps an existing view, and
 * the inflate overloads create the tree from layout_bot_p2p_message_header. The non-deprecated
 * methods first ask PatchProxy, through changeQuickRedirect, whether it handles the call and
 * return its result if so. Otherwise they pass the default component to a deprecated overload,
 * which calls ViewDataBinding.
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

public abstract class LayoutBotP2pMessageHeaderBinding extends ViewDataBinding {
    /**
     * Static redirect hook consulted by every proxied static method here; it is null until
     * something assigns it and is independent of the subclass's field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect = null;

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
     * Receives the already resolved views in a fixed parameter order; the subclass must pass its
     * slots in this same order, because several parameters share a type and a swap would still
     * compile.
     */
    public LayoutBotP2pMessageHeaderBinding(Object _bindingComponent, View _root,
                                            int _localFieldCount, Barrier barrierAvatarBottom, Barrier barrierNotificationBottom,
                                            ImageView ivWarn, FrameLayout layoutTip, LinearLayout llBadges,
                                            LinearLayout llTopGradientExpand, RoundedImageView rivAvatar, View topGradientView,
                                            TextView tvIdentity, EllipsisTextView tvNickname, View vMaskAnchor) {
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

    public static LayoutBotP2pMessageHeaderBinding bind(@NonNull View view) {
        // Argument and class arrays mirror the single View parameter; the static flag is true
        // because there is no receiver.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, LayoutBotP2pMessageHeaderBinding.changeQuickRedirect, true, 78406, new Class[]{View.class}, LayoutBotP2pMessageHeaderBinding.class);
        if (proxyResult.isSupported) {
            return (LayoutBotP2pMessageHeaderBinding) proxyResult.result;
        }
        // Falls through with the default component, so ordinary callers never touch the deprecated
        // overload.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutBotP2pMessageHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view was inflated from layout_bot_p2p_message_header, since
        // ViewDataBinding.bind picks the binding by that layout id.
        return (LayoutBotP2pMessageHeaderBinding) ViewDataBinding.bind(component, view, R.layout.layout_bot_p2p_message_header);
    }

    @NonNull
    public static LayoutBotP2pMessageHeaderBinding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{layoutInflater}, null, LayoutBotP2pMessageHeaderBinding.changeQuickRedirect, true, 78405, new Class[]{LayoutInflater.class}, LayoutBotP2pMessageHeaderBinding.class);
        if (proxyResult.isSupported) {
            return (LayoutBotP2pMessageHeaderBinding) proxyResult.result;
        }
        // Delegates to the overload that uses no parent and attachToRoot false, leaving the root
        // detached and without layout params from a parent.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutBotP2pMessageHeaderBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // The flag is boxed as a Byte of 1 or 0 to fit the Object array, while the matching class
        // entry stays Boolean.TYPE.
        Byte boxed = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, boxed}, null, LayoutBotP2pMessageHeaderBinding.changeQuickRedirect, true, 78404, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, LayoutBotP2pMessageHeaderBinding.class);
        if (proxyResult.isSupported) {
            return (LayoutBotP2pMessageHeaderBinding) proxyResult.result;
        }
        // When attachToRoot is true, the root is attached to viewGroup. When attachToRoot is false, viewGroup only
        // supplies layout params, and a null viewGroup gives neither.
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutBotP2pMessageHeaderBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal builds the tree and returns its binding; a binding of another class
        // would fail this cast.
        return (LayoutBotP2pMessageHeaderBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.layout_bot_p2p_message_header, viewGroup, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static LayoutBotP2pMessageHeaderBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // A null parent with attachToRoot false returns a root that the caller must attach itself.
        return (LayoutBotP2pMessageHeaderBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.layout_bot_p2p_message_header, null, false, component);
    }
}
