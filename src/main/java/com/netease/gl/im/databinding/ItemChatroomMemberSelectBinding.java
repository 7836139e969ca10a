/*
 * Declares the typed view holder for the member selection row. Its avatar, check mark and nickname
 * views sit in final fields that the constructor sets once. Callers reach it through the inflate
 * and bind factories. Each non-deprecated factory first offers the call to PatchProxy. Only when
 * that is not supported does it delegate to the deprecated overload with the default binding
 * component, which inflates or binds R.layout.item_chatroom_member_select.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;

public abstract class ItemChatroomMemberSelectBinding extends androidx.databinding.ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final com.netease.gl.service.base.widget.HeadImageView ivAvatar;

    @NonNull
    public final android.widget.ImageView ivCheck;

    @NonNull
    public final androidx.emoji.widget.EmojiAppCompatTextView tvNick;

    /**
     * _localFieldCount is forwarded to ViewDataBinding as the number of observable local fields.
     * The view arguments are stored in the order given, so a subclass must pass avatar, then
     * check, then nickname.
     */
    public ItemChatroomMemberSelectBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.netease.gl.service.base.widget.HeadImageView ivAvatar
        , android.widget.ImageView ivCheck
        , androidx.emoji.widget.EmojiAppCompatTextView tvNick
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAvatar = ivAvatar;
        this.ivCheck = ivCheck;
        this.tvNick = tvNick;
    }

    @NonNull
    public static ItemChatroomMemberSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The proxy takes its arguments as an Object array, so the boolean is boxed as a Byte
        // holding 1 or 0, while the type array still declares boolean.class.
        Byte attachToRootByte = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachToRootByte}, null, changeQuickRedirect, true, 78044, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemChatroomMemberSelectBinding.class);
        // A supported result replaces the normal path and is returned as is.
        if (result.isSupported) {
            return (ItemChatroomMemberSelectBinding) result.result;
        } else {
            return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
        }
    }

    @NonNull
    public static ItemChatroomMemberSelectBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78045, new Class[]{LayoutInflater.class}, ItemChatroomMemberSelectBinding.class);
        if (result.isSupported) {
            return (ItemChatroomMemberSelectBinding) result.result;
        } else {
            // Inflates with no parent and with attachToRoot false, through the two-argument
            // overload.
            return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
        }
    }

    @NonNull
    @Deprecated
    public static ItemChatroomMemberSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_chatroom_member_select, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ItemChatroomMemberSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemChatroomMemberSelectBinding>inflateInternal(inflater, R.layout.item_chatroom_member_select, null, false, component);
    }

    public static ItemChatroomMemberSelectBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78046, new Class[]{View.class}, ItemChatroomMemberSelectBinding.class);
        if (result.isSupported) {
            return (ItemChatroomMemberSelectBinding) result.result;
        } else {
            return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
        }
    }

    @Deprecated
    public static ItemChatroomMemberSelectBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that is already inflated. The result is cast to this type because
        // ViewDataBinding.bind returns the generic binding.
        return (ItemChatroomMemberSelectBinding)bind(component, view, R.layout.item_chatroom_member_select);
    }
}
