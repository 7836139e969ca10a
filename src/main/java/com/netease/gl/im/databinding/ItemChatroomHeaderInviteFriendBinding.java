/*
 * Holds the views of the chat-room header invite friend item (an icon, an invite image and their
 * LinearLayout) and offers inflate and bind entry points for them. The non-deprecated overloads
 * consult PatchProxy first. When it does not handle the call, they forward with
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads, which reach
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.item_chatroom_header_invite_friend.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;

public abstract class ItemChatroomHeaderInviteFriendBinding extends ViewDataBinding {

    public static ChangeQuickRedirect changeQuickRedirect;
    //变量
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final ImageView ivInvite;
    @NonNull
    public final LinearLayout llLayout;

    /**
     * The three views arrive in the order ivIcon, ivInvite, llLayout and stay fixed for the
     * binding's lifetime.
     */
    public ItemChatroomHeaderInviteFriendBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivIcon
        , ImageView ivInvite
        , LinearLayout llLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.ivInvite = ivInvite;
        this.llLayout = llLayout;
    }

    @NonNull
    public static ItemChatroomHeaderInviteFriendBinding inflate(@NonNull LayoutInflater inflater) {
        ChangeQuickRedirect changeQuickRedirect = ItemChatroomHeaderInviteFriendBinding.changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78037, clsArr, ItemChatroomHeaderInviteFriendBinding.class);
        // A supported patch result replaces the normal path. Otherwise the view is inflated
        // without a parent and not attached.
        return proxy.isSupported ? (ItemChatroomHeaderInviteFriendBinding) proxy.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemChatroomHeaderInviteFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The flag goes into PatchProxy's argument array as a byte, 1 for true and 0 for false.
        Byte b2 = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        ChangeQuickRedirect changeQuickRedirect = ItemChatroomHeaderInviteFriendBinding.changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, b2}, null, changeQuickRedirect, true, 78036, clsArr, ItemChatroomHeaderInviteFriendBinding.class);
        // Without a patch, root and attachToRoot are passed through unchanged along with the
        // default component.
        return proxy.isSupported ? (ItemChatroomHeaderInviteFriendBinding) proxy.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemChatroomHeaderInviteFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflation and the choice of concrete subclass are left to the data binding runtime,
        // keyed by the layout id.
        return (ItemChatroomHeaderInviteFriendBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_chatroom_header_invite_friend, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ItemChatroomHeaderInviteFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Equivalent to the four-argument overload with a null root and attachToRoot false.
        return (ItemChatroomHeaderInviteFriendBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_chatroom_header_invite_friend, null, false, component);
    }

    public static ItemChatroomHeaderInviteFriendBinding bind(@NonNull View view) {
        ChangeQuickRedirect changeQuickRedirect = ItemChatroomHeaderInviteFriendBinding.changeQuickRedirect;
        Class[] clsArr = {View.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78038, clsArr, ItemChatroomHeaderInviteFriendBinding.class);
        // Uses the same patch check as inflate; the fallback uses the default component.
        return proxy.isSupported ? (ItemChatroomHeaderInviteFriendBinding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemChatroomHeaderInviteFriendBinding bind(@NonNull View view, @Nullable Object component) {
        // view is expected to be the root of this layout, since the lookup is by
        // R.layout.item_chatroom_header_invite_friend.
        return (ItemChatroomHeaderInviteFriendBinding) ViewDataBinding.bind(component, view, R.layout.item_chatroom_header_invite_friend);
    }
}
