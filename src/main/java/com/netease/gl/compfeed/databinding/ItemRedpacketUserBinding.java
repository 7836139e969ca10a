/*
 * Holds typed references to the avatar image and four text views of the item_redpacket_user
 * layout, along with static factories that inflate that layout or bind an existing view of it. The
 * one-view bind and the one- and three-argument inflate first ask PatchProxy whether a patch
 * handles the call. If none does, they fall through to the deprecated overloads with
 * DataBindingUtil's default component, and those hand R.layout.item_redpacket_user to the data
 * binding runtime. The view lookup happens in the concrete subclass, which passes the found views
 * into this class's constructor.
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
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class ItemRedpacketUserBinding extends ViewDataBinding {

    /**
     * Static hook read by every PatchProxy.proxy call in this class; while it is null, PatchProxy
     * reports the call as unsupported and the normal body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final TextView tvBastLuck;
    @NonNull
    public final TextView tvCoinCount;
    @NonNull
    public final EmojiAppCompatTextView tvNick;
    @NonNull
    public final TextView tvTime;

    /**
     * localFieldCount goes to ViewDataBinding, which sizes its observable-field tracking from it;
     * the subclass passes 0, so nothing is observed.
     */
    public ItemRedpacketUserBinding(Object bindingComponent, View view, int localFieldCount, ImageView ivAvatar, TextView tvBastLuck, TextView tvCoinCount, EmojiAppCompatTextView tvNick, TextView tvTime) {
        super(bindingComponent, view, localFieldCount);
        this.ivAvatar = ivAvatar;
        this.tvBastLuck = tvBastLuck;
        this.tvCoinCount = tvCoinCount;
        this.tvNick = tvNick;
        this.tvTime = tvTime;
    }

    public static ItemRedpacketUserBinding bind(@NonNull View view) {
        // The true flag with a null receiver marks a static call, and the Class array lists the
        // parameter types so a patch can match this exact overload.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, (Object) null, changeQuickRedirect, true, 30516, new Class[]{View.class}, ItemRedpacketUserBinding.class);
        return proxy.isSupported ? (ItemRedpacketUserBinding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRedpacketUserBinding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, (Object) null, changeQuickRedirect, true, 30515, new Class[]{LayoutInflater.class}, ItemRedpacketUserBinding.class);
        return proxy.isSupported ? (ItemRedpacketUserBinding) proxy.result : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemRedpacketUserBinding bind(@NonNull View view, @Nullable Object component) {
        // Uses ViewDataBinding's static bind with this layout id, so the view must be the root of
        // an inflated item_redpacket_user layout for the cast to hold.
        return (ItemRedpacketUserBinding) bind(component, view, R.layout.item_redpacket_user);
    }

    @Deprecated
    @NonNull
    public static ItemRedpacketUserBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // With no parent and attachToRoot false, the root is created detached and gets no layout
        // params from a parent.
        return (ItemRedpacketUserBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_redpacket_user, (ViewGroup) null, false, component);
    }

    @Deprecated
    @NonNull
    public static ItemRedpacketUserBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // With a parent and attachToRoot false, the root takes the parent's layout params but is
        // not added to it.
        return (ItemRedpacketUserBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_redpacket_user, viewGroup, attachToRoot, component);
    }

    @NonNull
    public static ItemRedpacketUserBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // The boolean is boxed as a Byte for the args array while the Class array still declares
        // Boolean.TYPE; for example, attachToRoot true is sent as Byte 1.
        Object[] args = {layoutInflater, viewGroup, new Byte(attachToRoot ? (byte) 1 : 0)};
        PatchProxyResult proxy = PatchProxy.proxy(args, (Object) null, changeQuickRedirect, true, 30514, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemRedpacketUserBinding.class);
        return proxy.isSupported ? (ItemRedpacketUserBinding) proxy.result : inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
