/*
 * Declares the typed view holder for a chatroom message row. Sixteen final fields cover the avatar
 * frame and image, the identity, game, status and notification icons, the name, content, time,
 * unread and ad texts, a time gap view, a stick view and a layout barrier. The constructor stores
 * them once, and the inflate and bind factories resolve them from R.layout.item_chatroom_message.
 * Each non-deprecated factory first asks PatchProxy whether it handles the call and returns that
 * result if so. Otherwise it delegates to its deprecated overload with the default binding
 * component.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;

public abstract class ItemChatroomMessageBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final Barrier barrier;

    @NonNull
    public final FrameLayout flAvatar;

    @NonNull
    public final RoundedImageView ivAvatar;

    @NonNull
    public final ImageView ivChatroomIdentity;

    @NonNull
    public final ImageView ivGame;

    @NonNull
    public final ImageView ivIdentity;

    @NonNull
    public final ImageView ivNoNotify;

    @NonNull
    public final ImageView ivNoNotifyFake;

    @NonNull
    public final ImageView ivStatus;

    /**
     * Typed as a plain View rather than an ImageView despite its iv prefix, so only View methods
     * are available on it.
     */
    @NonNull
    public final View ivTimeGap;

    @NonNull
    public final TextView tvAd;

    @NonNull
    public final EmojiAppCompatTextView tvContent;

    @NonNull
    public final EmojiAppCompatTextView tvName;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvUnread;

    @NonNull
    public final View vStick;

    /**
     * Parameters follow the alphabetical order of the fields rather than the layout order. Each
     * argument is assigned to the field at the same position, so a subclass must pass views in
     * exactly this sequence.
     */
    public ItemChatroomMessageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Barrier barrier
        , FrameLayout flAvatar
        , RoundedImageView ivAvatar
        , ImageView ivChatroomIdentity
        , ImageView ivGame
        , ImageView ivIdentity
        , ImageView ivNoNotify
        , ImageView ivNoNotifyFake
        , ImageView ivStatus
        , View ivTimeGap
        , TextView tvAd
        , EmojiAppCompatTextView tvContent
        , EmojiAppCompatTextView tvName
        , TextView tvTime
        , TextView tvUnread
        , View vStick
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier = barrier;
        this.flAvatar = flAvatar;
        this.ivAvatar = ivAvatar;
        this.ivChatroomIdentity = ivChatroomIdentity;
        this.ivGame = ivGame;
        this.ivIdentity = ivIdentity;
        this.ivNoNotify = ivNoNotify;
        this.ivNoNotifyFake = ivNoNotifyFake;
        this.ivStatus = ivStatus;
        this.ivTimeGap = ivTimeGap;
        this.tvAd = tvAd;
        this.tvContent = tvContent;
        this.tvName = tvName;
        this.tvTime = tvTime;
        this.tvUnread = tvUnread;
        this.vStick = vStick;
    }

    @NonNull
    public static ItemChatroomMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // PatchProxy receives its arguments as Objects, so the flag is boxed into a Byte of 1 or
        // 0. The Class array still names boolean.class as the declared type.
        Byte attachToRootByte = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachToRootByte}, null, changeQuickRedirect, true, 78048, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemChatroomMessageBinding.class);
        // When the proxy supports the call, its result is cast and returned and inflation here is
        // skipped.
        if (result.isSupported) {
            return (ItemChatroomMessageBinding) result.result;
        } else {
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
    }

    @NonNull
    public static ItemChatroomMessageBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78049, new Class[]{LayoutInflater.class}, ItemChatroomMessageBinding.class);
        if (result.isSupported) {
            return (ItemChatroomMessageBinding) result.result;
        } else {
            // Routes to the two-argument overload, which inflates with no parent and with
            // attachToRoot false.
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }
    }

    @NonNull
    @Deprecated
    public static ItemChatroomMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // Inflates R.layout.item_chatroom_message and attaches it to root only when attachToRoot
        // is true.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_chatroom_message, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ItemChatroomMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemChatroomMessageBinding>inflateInternal(inflater, R.layout.item_chatroom_message, null, false, component);
    }

    public static ItemChatroomMessageBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78050, new Class[]{View.class}, ItemChatroomMessageBinding.class);
        if (result.isSupported) {
            return (ItemChatroomMessageBinding) result.result;
        } else {
            // Uses the default component from DataBindingUtil when the proxy declines the call.
            return bind(view, DataBindingUtil.getDefaultComponent());
        }
    }

    @Deprecated
    public static ItemChatroomMessageBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the generic result of ViewDataBinding.bind to this type.
        return (ItemChatroomMessageBinding)bind(component, view, R.layout.item_chatroom_message);
    }
}
