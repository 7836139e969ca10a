/*
 * Exposes seven views of the item_square_chatroom_item layout, including the avatar, title,
 * content, time and unread-count views, as public final fields, and provides static bind and
 * inflate entry points. The non-deprecated entry points let the Robust patch hook answer first and
 * use its result only when the hook reports isSupported. Otherwise they delegate to the deprecated
 * overloads with DataBindingUtil's default component, and those overloads reach ViewDataBinding,
 * which returns the concrete binding registered for the layout.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class ItemSquareChatroomItemBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final View greyDot;
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final ImageView ivNotify;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvUnreadMsgCount;

    /**
     * The views after localFieldCount come in alphabetical order of field name, so a subclass must
     * pass them in that order or a field receives the wrong view.
     */
    public ItemSquareChatroomItemBinding(Object bindingComponent, View view, int localFieldCount, View greyDot, ImageView ivAvatar, ImageView ivNotify, TextView tvContent, TextView tvTime, TextView tvTitle, TextView tvUnreadMsgCount) {
        super(bindingComponent, view, localFieldCount);
        this.greyDot = greyDot;
        this.ivAvatar = ivAvatar;
        this.ivNotify = ivNotify;
        this.tvContent = tvContent;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
        this.tvUnreadMsgCount = tvUnreadMsgCount;
    }

    public static ItemSquareChatroomItemBinding bind(@NonNull View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] clsArr = {View.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, redirect, true, 30780, clsArr, ItemSquareChatroomItemBinding.class);
        // Without a supporting patch, the view is bound against the default component, so any
        // custom component set on DataBindingUtil applies.
        return proxy.isSupported ? (ItemSquareChatroomItemBinding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemSquareChatroomItemBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding's bind returns the binding registered for this layout id; the cast holds
        // only while that layout maps to a subclass of this type.
        return (ItemSquareChatroomItemBinding) bind(component, view, R.layout.item_square_chatroom_item);
    }

    @NonNull
    public static ItemSquareChatroomItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, redirect, true, 30779, clsArr, ItemSquareChatroomItemBinding.class);
        // Falls through to the overload that inflates with no parent and no attachment.
        return proxy.isSupported ? (ItemSquareChatroomItemBinding) proxy.result : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSquareChatroomItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // Boxes the attach flag as 1 or 0 so it can sit in the Object[] arguments, while the class
        // array still names the primitive Boolean.TYPE.
        Byte b = new Byte(attachToRoot ? (byte) 1 : 0);
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, b}, null, redirect, true, 30778, clsArr, ItemSquareChatroomItemBinding.class);
        // Keeps the caller's parent and attach flag and adds only the default component.
        return proxy.isSupported ? (ItemSquareChatroomItemBinding) proxy.result : inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemSquareChatroomItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the root is attached to viewGroup. When viewGroup is null, nothing is
        // attached.
        return (ItemSquareChatroomItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_square_chatroom_item, viewGroup, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemSquareChatroomItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // No parent is passed, so the root receives no container layout params and stays detached
        // until the caller adds it.
        return (ItemSquareChatroomItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_square_chatroom_item, null, false, component);
    }
}
