/*
 * Exposes the views of the chat-room member option item (an arrow image, a LinearLayout and a text
 * view) along with static inflate and bind helpers. The public overloads first let PatchProxy
 * handle the call. Otherwise they supply DataBindingUtil.getDefaultComponent() and forward to the
 * deprecated overloads, which call ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.item_chatroom_member_option.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;

public abstract class ItemChatroomMemberOptionBinding extends ViewDataBinding {

    public static ChangeQuickRedirect changeQuickRedirect;
    //变量
    @NonNull
    public final ImageView ivArrow;
    @NonNull
    public final LinearLayout llManagerSetting;
    @NonNull
    public final TextView tvText;

    /**
     * Subclasses pass the views in the order ivArrow, llManagerSetting, tvText, and each is stored
     * in a final field.
     */
    public ItemChatroomMemberOptionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivArrow
        , LinearLayout llManagerSetting
        , TextView tvText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivArrow = ivArrow;
        this.llManagerSetting = llManagerSetting;
        this.tvText = tvText;
    }

    @NonNull
    public static ItemChatroomMemberOptionBinding inflate(@NonNull LayoutInflater inflater) {
        ChangeQuickRedirect changeQuickRedirect = ItemChatroomMemberOptionBinding.changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class};
        // When PatchProxy reports isSupported, its result is cast and returned. Otherwise the
        // layout is inflated with no parent and not attached.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78041, clsArr, ItemChatroomMemberOptionBinding.class);
        return proxy.isSupported ? (ItemChatroomMemberOptionBinding) proxy.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemChatroomMemberOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is carried to PatchProxy as a byte of 1 or 0.
        Byte b2 = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        ChangeQuickRedirect changeQuickRedirect = ItemChatroomMemberOptionBinding.changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, b2}, null, changeQuickRedirect, true, 78040, clsArr, ItemChatroomMemberOptionBinding.class);
        // Without a patch, the caller's root and attachToRoot are kept and only the component is
        // defaulted.
        return proxy.isSupported ? (ItemChatroomMemberOptionBinding) proxy.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemChatroomMemberOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the inflated view to root. False with a non-null root only
        // borrows root's layout parameters.
        return (ItemChatroomMemberOptionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_chatroom_member_option, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ItemChatroomMemberOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root with attachToRoot false gives a detached view without parent layout
        // parameters.
        return (ItemChatroomMemberOptionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_chatroom_member_option, null, false, component);
    }

    public static ItemChatroomMemberOptionBinding bind(@NonNull View view) {
        ChangeQuickRedirect changeQuickRedirect = ItemChatroomMemberOptionBinding.changeQuickRedirect;
        Class[] clsArr = {View.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78042, clsArr, ItemChatroomMemberOptionBinding.class);
        // Only the component is defaulted here; the view itself is passed through.
        return proxy.isSupported ? (ItemChatroomMemberOptionBinding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemChatroomMemberOptionBinding bind(@NonNull View view, @Nullable Object component) {
        // The lookup is keyed by R.layout.item_chatroom_member_option, so view should be the root
        // of that layout.
        return (ItemChatroomMemberOptionBinding) ViewDataBinding.bind(component, view, R.layout.item_chatroom_member_option);
    }
}
